package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

/**
 * 把关工具的食物搜索结果：每行一个食物名称
 */
public class ItemGtSearchResultAdapter extends BaseAdapter {

    private List<Cookbook> objects = new ArrayList<Cookbook>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemGtSearchResultAdapter(Context context, List<Cookbook> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setObjects(List<Cookbook> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Cookbook getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_title_content, parent, false);
            AutoUtils.autoSize(convertView);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(getItem(position).getName());
        return convertView;
    }
}
