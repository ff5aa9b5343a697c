/*
 * Shows nutrient products in a list where the star rating chooses one of three row layouts, each
 * with a name and a Glide-loaded image. getItemViewType parses the stars string, so a view is only
 * recycled into a row with the same star value and its holder always matches the layout. setData
 * swaps the list without notifying, so callers must call notifyDataSetChanged themselves.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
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
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Nutrients;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.view.GlideRoundTransform;

import java.util.List;

public class SingleDefaultProductAdapter extends BaseAdapter {
    private List<Nutrients> list;
    private Context mContext;

    public SingleDefaultProductAdapter(Context context, List<Nutrients> list) {
        mContext = context;
        this.list = list;
    }

    public void setData(List<Nutrients> data) {

        list = data;
    }

    @Override
    public int getItemViewType(int position) {

        // Stars must parse as an int from 0 to 3 to stay below getViewTypeCount. A non-numeric
        // string throws NumberFormatException.
        return Integer.parseInt(list.get(position).getStars());
    }

    @Override
    public int getViewTypeCount() {

        // Four types cover star values 0 to 3. Star value 0 shares the one-star layout.
        return 4;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Stars 0 and 1 share the one-star layout, while 2 and 3 get their own. Only these
                // four values inflate a view, and setTag below needs convertView to be set.
                switch (Integer.parseInt(list.get(position).getStars())) {
                    case 0:
                    case 1://一颗星
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compose_withblueshape_product_new1, parent, false);

                        viewHolder.tv_compose_product = (TextView) convertView.findViewById(R.id.tv_ProductName);
                        viewHolder.iv_compose_product = (ImageView) convertView.findViewById(R.id.iv_ProductImg);
                        break;

                    case 2://两颗星

                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compose_withblueshape_product_new2, parent, false);

                        viewHolder.tv_compose_product = (TextView) convertView.findViewById(R.id.tv_ProductName);
                        viewHolder.iv_compose_product = (ImageView) convertView.findViewById(R.id.iv_ProductImg);
                        break;

                    case 3://三颗星

                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compose_withblueshape_product_new3, parent, false);

                        viewHolder.tv_compose_product = (TextView) convertView.findViewById(R.id.tv_ProductName);
                        viewHolder.iv_compose_product = (ImageView) convertView.findViewById(R.id.iv_ProductImg);
                        break;
                    default:
                        break;
                }

                convertView.setTag(viewHolder);
                //设置自适应
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Nutrients productBean = list.get(position);
            String name = productBean.getName();
        viewHolder.tv_compose_product.setText(name);

        // Each bind builds options that skip Glide's disk cache, center-crop the image and round
        // it with GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .transform(new GlideRoundTransform());
        // The URL is BASE_URL_IMG directly followed by the stored address. into() replaces any
        // earlier request on the same recycled ImageView.
        Glide.with(mContext).load(CRMBaseRequest.BASE_URL_IMG + productBean.getImageAddress()).apply(options).into(viewHolder.iv_compose_product);
        return convertView;
    }

    /**
     * The same two fields serve all three layouts because each layout uses the tv_ProductName and
     * iv_ProductImg ids.
     */
    public static class ViewHolder {
        public TextView tv_compose_product;
        public ImageView iv_compose_product;
    }
}
