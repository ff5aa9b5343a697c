/*
 * Inflates its own row layout for each new row and lets SingleDefaultProductAdapter bind the name
 * and image into the holder stored as the row's tag. getItemViewType always returns 0, so every
 * recycled row has this layout.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Nutrients;

import java.util.List;

/**
 * 组合推荐产品：同 SingleDefaultProductAdapter 显示产品名和图片，组合的产品不带星级，用一种布局
 */
public class ComposeProductAdapter extends SingleDefaultProductAdapter {
    private Context mContext;

    public ComposeProductAdapter(Context context, List<Nutrients> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report type 0, so a row handed back for reuse always carries the compose layout
        // and its holder.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 先放好布局，父类只绑定产品名和图片，不再按星级选布局
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compose_withblueshape_product_new1, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tv_compose_product = (TextView) convertView.findViewById(R.id.tv_ProductName);
            viewHolder.iv_compose_product = (ImageView) convertView.findViewById(R.id.iv_ProductImg);
            convertView.setTag(viewHolder);
            //设置自适应
            AutoUtils.autoSize(convertView);
        }
        return super.getView(position, convertView, parent);
    }
}
