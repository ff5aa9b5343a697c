/*
 * Shows the products the user can buy with points, one row per product. Each row shows the name,
 * the cash price, the struck-through original price, the points needed and an image loaded with
 * Glide. Tapping a row opens HealthMallActivity and passes the product name. Rows are recycled
 * through a ViewHolder stored in the view's tag. Every bind rewrites each field and the click
 * listener.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.pellator.tygj.db.entity.MallProduct;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.view.GlideRoundTransform;

import java.util.List;

//我的积分-商品
public class MyIntegralProductAdapter extends BaseAdapter {
    /**
     * Held by reference and never null-checked, so the caller must pass a non-null list. Changes
     * to it appear after notifyDataSetChanged.
     */
    private List<MallProduct> mList;
    private Context context;

    public MyIntegralProductAdapter(List<MallProduct> list, Context context) {
        this.context = context;
        mList = list;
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
        // The id is the row position, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows are inflated, looked up, tagged and passed to AutoUtils.autoSize. Recycled
        // rows reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(App.getApp().getApplicationContext()).inflate(R.layout.item_integral_product, parent, false);
            holder.iv_product_img = (ImageView) convertView.findViewById(R.id.iv_product_img);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_integral_number = (TextView) convertView.findViewById(R.id.tv_integral_number);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tv_handprice = (TextView) convertView.findViewById(R.id.tv_handprice);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MallProduct mallProduct = mList.get(position);
        final String name = mallProduct.getName();
        holder.tv_item_name.setText(name);
        //无限放大十倍，需要缩小十倍
        holder.tv_handprice.setText("￥" + mallProduct.getIntegralCost() / 10 + "");
        holder.tv_original_price.setText("原价: " + mallProduct.getOriginalCost() / 10 + "");
        //中间加线
        holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_integral_number.setText(mallProduct.getIntegral() + "积分");
        //加载图片
        setProductImg(holder.iv_product_img, mallProduct);
        // A new listener is set on every bind, so a recycled row opens the product it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthMallActivity.class);
                // Only the product name is passed, under the extra key fromMyProductUtil_direct.
                intent.putExtra("fromMyProductUtil_direct", name);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_product_img;
        TextView tv_item_name, tv_integral_number, tv_handprice, tv_original_price;
    }

    /**
     * A non-empty address is loaded from BASE_URL_IMG plus the address, with a ring placeholder
     * and error image, no disk cache, a center crop, then a rounded transform. An empty or null
     * address cancels any pending load and clears the image, so a recycled row does not keep the
     * previous product's picture.
     */
    private void setProductImg(ImageView imgView, MallProduct bean) {
        //url
        String imageAddress = bean.getImageAddress();
        //下载图片
        if (!TextUtils.isEmpty(imageAddress)) {
            RequestOptions options = new RequestOptions();
            options = options.placeholder(R.drawable.shape_product_blue_ring)
                    .error(R.drawable.shape_product_blue_ring)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .transform(new GlideRoundTransform());
            Glide.with(context)
                    .load(CRMBaseRequest.BASE_URL_IMG + imageAddress)
                    .apply(options)
                    .into(imgView);
        } else {
            Glide.with(context).clear(imgView);
            imgView.setImageDrawable(null);
        }
    }
}
