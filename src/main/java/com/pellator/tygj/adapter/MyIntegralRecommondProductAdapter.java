/*
 * Shows point-purchase packages, one row per product group. Each row shows the group name, the
 * combined cash-plus-points price and an original price summed from its member products. It also
 * shows a discount price and a nested list of the members, built with
 * MyIntegralRecommondSystemProductAdapter. The buy area opens HealthMallComposeActivity with the
 * group id. The reason icon opens a dialog, requests the package's reasons through the app's
 * shared Volley queue with the stored logon token, and reshapes them into ComposeProduct items for
 * MyNewComposeProductAdapter.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.HealthMallComposeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ProductRecommend;
import com.pellator.tygj.bean.ProductRecommendReasonNew;
import com.pellator.tygj.bean.requestBean.ComposeResonRequestBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.composechangedata.ComposeProduct;
import com.pellator.tygj.fragment.composechangedata.DiseaseReason;
import com.pellator.tygj.request.GetRecommendProductReasonRequest;
import com.pellator.tygj.util.CommonalityDialogUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//我的积分-套餐
public class MyIntegralRecommondProductAdapter extends BaseAdapter {
    /**
     * May be null. getCount then reports zero rows, so getItem and getView are never reached.
     */
    private List<ProductRecommend.ProductGroups> productGroups;
    private Context context;
    /**
     * The application-wide Volley queue that every reason request is added to.
     */
    public RequestQueue mRequestQueue;

    public MyIntegralRecommondProductAdapter(List<ProductRecommend.ProductGroups> productGroups, Context context) {
        this.context = context;
        this.productGroups = productGroups;
        mRequestQueue = App.getRequestQueue();
    }

    @Override
    public int getCount() {
        return productGroups != null ? productGroups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return productGroups.get(position);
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
            convertView = LayoutInflater.from(App.getApp().getApplicationContext()).inflate(R.layout.item_integral_recommend, parent, false);
            holder.iv_disease_system = (ImageView) convertView.findViewById(R.id.iv_disease_system);
            holder.iv_combination_reason = (ImageView) convertView.findViewById(R.id.iv_combination_reason);
            holder.tv_disease_system = (TextView) convertView.findViewById(R.id.tv_disease_system);
            holder.tv_disease_combination = (TextView) convertView.findViewById(R.id.tv_disease_combination);
            holder.tv_combination_price = (TextView) convertView.findViewById(R.id.tv_combination_price);
            holder.tv_integral_price = (TextView) convertView.findViewById(R.id.tv_integral_price);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.lv_system_recommend = (MyListView) convertView.findViewById(R.id.lv_system_recommend);
            holder.arl_buy_compose = (AutoRelativeLayout) convertView.findViewById(R.id.arl_buy_compose);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that both click listeners capture this row's group. It shadows the field of the
        // same name inside getView.
        final ProductRecommend.ProductGroups productGroups = this.productGroups.get(position);
        holder.tv_disease_combination.setText(productGroups.getName());
        // The cash part is divided by ten and the points are shown as they are. With integralCost
        // 500 and integral 30 the text is "￥50+30积分".
        holder.tv_combination_price.setText("￥" + productGroups.getIntegralCost() / 10 + "+" + productGroups.getIntegral() + "积分");
        List<ProductRecommend.Products> products = productGroups.getProducts();
        // The sum of every member's original cost. It stays 0 when the group has no products,
        // giving "原价: 0". With members at 1200 and 800 the sum is 2000 and the text shows 200.
        // Because the sum is an int, 2005 would also show 200.
        int allComposePrice = 0;
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                ProductRecommend.Products products1 = products.get(i);
                allComposePrice += products1.getOriginalCost();
            }
        }
        holder.tv_original_price.setText("原价: " + allComposePrice / 10);
        // The discount is scaled down by ten, the same as the other prices.
        holder.tv_integral_price.setText("折扣价: " + productGroups.getDiscount() / 10);
        //中间加线
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //套餐内的产品列表
        if (products != null) {
            // A fresh nested adapter is set on every bind. Setting null when there are no products
            // clears any list left on a recycled row.
            holder.lv_system_recommend.setAdapter(new MyIntegralRecommondSystemProductAdapter(products, context));
        } else {
            holder.lv_system_recommend.setAdapter(null);
        }

        //查询套餐原因
        holder.iv_combination_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read from the local database at click time, and the result of
                // getCustArchive is used directly. A stored customer archive is therefore expected
                // to exist.
                CustArchive custArchive = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext()).getCustArchive();
                String logonToken = custArchive.getLogonToken();
                getReason(logonToken, productGroups.getId());
            }
        });

        holder.arl_buy_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthMallComposeActivity.class);
                // The group id is sent as a String extra, not an int.
                intent.putExtra("fromMyProductCompose_direct", "" + productGroups.getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iv_disease_system, iv_combination_reason;
        MyListView lv_system_recommend;
        TextView tv_disease_system, tv_disease_combination, tv_combination_price, tv_integral_price, tv_original_price;
        AutoRelativeLayout arl_buy_compose;
    }

    //----------------------------------以下套餐原因--------------------------------------------------------
    //得到套餐原因
    private void getReason(String logonToken, final int id) {
        // Shows the dialog first, with its loading layer visible. Then it sends the request with
        // the token and group id. Both the success and error callbacks hide the loading layer. The
        // reason list is filled only when the response code is 1.
        CommonalityDialogUtil commonalityDialogUtil = new CommonalityDialogUtil();
        commonalityDialogUtil.setTouchOutside(false);
        commonalityDialogUtil.setCancelable(false);
        final View v = commonalityDialogUtil.show(context, R.layout.layout_compsose_product_reason);
        final LinearLayout ll_jiazaizhong = (LinearLayout) v.findViewById(R.id.ll_jiazaizhong);
        ll_jiazaizhong.setVisibility(View.VISIBLE);
        ComposeResonRequestBean scoreInfoRequestBean = new ComposeResonRequestBean();
        scoreInfoRequestBean.setToken(logonToken);
        scoreInfoRequestBean.setProductGroupId(id);
        GetRecommendProductReasonRequest getRecommendProductReasonRequest = new GetRecommendProductReasonRequest(scoreInfoRequestBean, new Response.Listener<ProductRecommendReasonNew>() {
            @Override
            public void onResponse(ProductRecommendReasonNew productRecommendReasonNew) {
                ll_jiazaizhong.setVisibility(View.GONE);
                // Code 1 is success, code 2 triggers a re-login, and any other code shows the
                // server's message. A null response only hides the loader.
                if (productRecommendReasonNew != null && productRecommendReasonNew.getCode() == 1) {
                    List<ProductRecommendReasonNew.Reasons> list = productRecommendReasonNew.getReasons();
                    MyListView ml_compose_product_reasons = (MyListView) v.findViewById(R.id.ml_compose_product_reasons);
                    // A null reason list leaves the dialog's list empty.
                    if (list != null) {
                        List<ComposeProduct> composeProducts = changeComposeNetData(list);
                        ml_compose_product_reasons.setAdapter(new MyNewComposeProductAdapter(composeProducts, context));
                    }
                } else if (productRecommendReasonNew != null && productRecommendReasonNew.getCode() == 2) {
                    //重新登录
                    SyncBaseDataUtil.reLogin();
                } else if (productRecommendReasonNew != null) {
                    ToastUtil.showToastShort(productRecommendReasonNew.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ll_jiazaizhong.setVisibility(View.GONE);
                ToastUtil.showToastShort("网络异常");
            }
        });
        // The tag names this request inside the shared queue, for example so it can be cancelled
        // by tag.
        getRecommendProductReasonRequest.setTag("getRecommendProductReasonRequest");
        mRequestQueue.add(getRecommendProductReasonRequest);
    }

    /*
    转换新网络数据--->list
     */
    public List<ComposeProduct> changeComposeNetData(List<ProductRecommendReasonNew.Reasons> list) {
        ArrayList<ComposeProduct> composeProducts = new ArrayList<>();
        //1、得到数据
        for (int i = 0; i < list.size(); i++) {
            ComposeProduct composeProduct = new ComposeProduct();
            ProductRecommendReasonNew.Reasons reasons = list.get(i);
            String title = reasons.getTitle();
            String function = reasons.getFunction();
            List<List<String>> contions = reasons.getContions();
            List<String> explains = reasons.getExplains();
            //本产品的作用以及原因
            composeProduct.setContent(function);
            //产品名
            composeProduct.setTitle(title);
            //理由
            ArrayList<DiseaseReason> diseaseReasons = new ArrayList<>();
            //理由，并且标红的疾病
            for (int j = 0; j < explains.size(); j++) {
                DiseaseReason diseaseReason = new DiseaseReason();
                String s = explains.get(j);
                //这个理由
                diseaseReason.setReason(s);
                //疾病（无结构）（判断是否标红）
                List<String> strings = contions.get(j);
                diseaseReason.setDiseases(strings);
                //添加这个原因
                diseaseReasons.add(diseaseReason);
            }
            composeProduct.setDiseaseReasons(diseaseReasons);
            //添加一个产品
            composeProducts.add(composeProduct);
        }
        return composeProducts;
    }
}
