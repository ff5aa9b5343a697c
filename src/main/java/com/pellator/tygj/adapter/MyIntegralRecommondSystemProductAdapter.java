/*
 * Lists the products inside one point-purchase package and is used as the nested list in each
 * package row. Each row shows the product name, an image loaded with Glide and a points-plus-cash
 * price. Its buy button opens HealthMallActivity for that product by name.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.HealthMallActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ProductRecommend;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.view.GlideRoundTransform;

import java.util.List;

//我的积分-套餐-产品
public class MyIntegralRecommondSystemProductAdapter extends BaseAdapter {
    /**
     * Held by reference and used without a null check, so it must not be null.
     */
    private List<ProductRecommend.Products> mList;
    private Context context;

    public MyIntegralRecommondSystemProductAdapter(List<ProductRecommend.Products> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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
            convertView = LayoutInflater.from(App.getApp().getApplicationContext()).inflate(R.layout.item_integral_system_recommend, parent, false);
            holder.iv_product_img = (ImageView) convertView.findViewById(R.id.iv_product_img);
            holder.tv_scoreandprice = (TextView) convertView.findViewById(R.id.tv_scoreandprice);
            holder.tv_buy_product = (TextView) convertView.findViewById(R.id.tv_buy_product);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the buy listener captures this row's product.
        final ProductRecommend.Products products = mList.get(position);
        int integral = products.getIntergral();//积分
        int discount = products.getDiscount();//折扣价，不显示在列表里面
        int integralCost = products.getIntegralCost();// 售价，无限按照十倍算，除以10
        holder.tv_item_name.setText(products.getName());
        //加载图片
        setProductImg(holder.iv_product_img, products);
        // With intergral 20 and integralCost 1995 the text is "20积分 + 199元", because the int
        // division drops the last digit.
        holder.tv_scoreandprice.setText(integral + "积分 + " + integralCost / 10 + "元");
        //立即购买
        holder.tv_buy_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonSkip(products);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_product_img;
        TextView tv_scoreandprice, tv_buy_product, tv_item_name;
    }

    /**
     * Loads the image only when the address is non-empty, from BASE_URL_IMG plus the address. It
     * uses a ring placeholder and error image, no disk cache, a center crop and a rounded
     * transform.
     */
    private void setProductImg(ImageView imgView, ProductRecommend.Products bean) {
        //url
        String imageAddress = bean.getimageAddress();
        //下载图片
        if (!TextUtils.isEmpty(imageAddress)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.shape_product_blue_ring)
                    .error(R.drawable.shape_product_blue_ring)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .transform(new GlideRoundTransform());
            Glide.with(context)
                    .load(CRMBaseRequest.BASE_URL_IMG + imageAddress)
                    .apply(options)
                    .into(imgView);
        }
    }

    /**
     * Uses the same extra key and activity as MyIntegralProductAdapter, so both screens open the
     * mall by product name.
     */
    private void commonSkip(ProductRecommend.Products products) {
        Intent intent = new Intent(context, HealthMallActivity.class);
        intent.putExtra("fromMyProductUtil_direct", products.getName());
        context.startActivity(intent);
    }
}
