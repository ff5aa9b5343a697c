package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ProductDiseaseBean;

import java.util.List;

/**
 * 管家推荐产品针对的疾病：每格一个图标和疾病名
 */
public class ComposeProductDiseaseAdapter extends BaseAdapter {

    private Context context;
    private List<ProductDiseaseBean> list;

    public ComposeProductDiseaseAdapter(Context context, List<ProductDiseaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_name, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name_text = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductDiseaseBean bean = list.get(position);
        holder.iv_icon.setImageResource(bean.getResourceId());
        holder.name_text.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView name_text;
    }
}
