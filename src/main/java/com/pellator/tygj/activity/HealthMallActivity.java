/*
 * Lists mall products by name. The comma-separated names from the intent are looked up through
 * MallProductDao, and each hit becomes a row built by addProductView with a price line added below
 * the name and image. A missing or empty name list, or no hits, shows the empty text instead.
 * addProductView is static and shared with HealthMallComposeActivity, which fills the same layout
 * from a network response.
 */
package com.pellator.tygj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.MallProductDao;
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.view.TitleBar;

import java.util.List;

/**
 * 健康商城：列出 extra "fromMyProductUtil_direct" 中的商品（商品名，多个以逗号隔开），
 * 数据取自本地商城商品表
 */
public class HealthMallActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_mall);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitText("健康商城");
        LinearLayout ll_products = (LinearLayout) findViewById(R.id.ll_mall_products);
        TextView tv_empty = (TextView) findViewById(R.id.tv_mall_empty);

        String names = getIntent().getStringExtra("fromMyProductUtil_direct");
        List<MallProduct> products = null;
        // A null or empty extra skips the lookup and leaves products null, so the empty text
        // shows. Names are split on commas exactly as given, with no trimming, so "a, b" looks up
        // " b" with its leading space.
        if (!TextUtils.isEmpty(names)) {
            products = DaoManager.getDao(MallProductDao.class, this).getProductIds(names.split(","));
        }
        if (products == null || products.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        for (MallProduct product : products) {
            View item = addProductView(this, ll_products, product.getName(), product.getImageAddress());
            TextView tv_price = (TextView) item.findViewById(R.id.tv_mall_product_price);
            // 价格放大了十倍保存
            tv_price.setText("￥" + product.getIntegralCost() / 10 + "+" + product.getIntegral() + "积分");
        }
    }

    /**
     * 在 parent 中加一行商品：名称和图片（图片地址相对 BASE_URL_IMG）
     */
    static View addProductView(AutoLayoutActivity activity, LinearLayout parent, String name, String imageAddress) {
        // The item is inflated with attachToRoot false, so the item itself is returned rather than
        // the parent. It is then added explicitly at the end, so rows appear in the order of the
        // calls.
        View item = LayoutInflater.from(activity).inflate(R.layout.item_health_mall_product, parent, false);
        ((TextView) item.findViewById(R.id.tv_mall_product_name)).setText(name);
        // Without an address no load starts, and the image view keeps whatever the item layout
        // gives it.
        if (!TextUtils.isEmpty(imageAddress)) {
            Glide.with(activity).load(CRMBaseRequest.BASE_URL_IMG + imageAddress)
                    .into((ImageView) item.findViewById(R.id.iv_mall_product_img));
        }
        parent.addView(item);
        return item;
    }
}
