/*
 * Each disease bean becomes one cell through the base iconName helper, with the bean's resource id
 * as the icon and its name as the text.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.bean.ProductDiseaseBean;

import java.util.List;

/**
 * 管家推荐产品针对的疾病：每格一个图标和疾病名
 */
public class ComposeProductDiseaseAdapter extends ListBaseAdapter<ProductDiseaseBean> {

    public ComposeProductDiseaseAdapter(Context context, List<ProductDiseaseBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDiseaseBean bean = getItem(position);
        return iconName(convertView, parent, bean.getResourceId(), bean.getName());
    }
}
