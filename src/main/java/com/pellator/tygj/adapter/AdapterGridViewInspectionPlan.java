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

import java.util.Map;

/**
 * 检查项目网格：每格一个图标和名称（名称在 R.id.name_text，点击时按名称跳转）
 * names gives the order; imgMap gives each name's icon.
 */
public class AdapterGridViewInspectionPlan extends BaseAdapter {

    private Map<String, Integer> imgMap;
    private String[] names;
    private Context context;

    public AdapterGridViewInspectionPlan(Map<String, Integer> imgMap, String[] names, Context context) {
        this.imgMap = imgMap;
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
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
        String name = names[position];
        holder.iv_icon.setImageResource(imgMap.get(name));
        holder.name_text.setText(name);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView name_text;
    }
}
