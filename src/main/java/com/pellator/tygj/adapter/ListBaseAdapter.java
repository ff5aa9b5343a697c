/*
 * Base for the list adapters here. It keeps a context and a list, answers count, item and id from
 * the list, and leaves getView to subclasses. Subclasses build rows with inflate, which reuses
 * recycled views. titleContent and iconName fill the shared title, content, icon and name ids on
 * every call, so a recycled row never shows stale data.
 */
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

import java.util.List;

/**
 * 列表适配器的共同部分：数据列表、行数和取行，行的视图由子类给出
 * It also fills the two shared rows item_title_content and item_icon_name (or a cell with the same ids).
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Protected and held by reference; subclasses such as ItemFrIndexFoodAdapter replace it
     * directly and then call notifyDataSetChanged.
     */
    protected List<T> list;

    public ListBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item when the list changes.
        return position;
    }

    /**
     * 复用的行原样返回，否则载入 layoutId 并按屏幕缩放
     */
    protected View inflate(View convertView, int layoutId, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching it lets the root's layout attributes
            // become layout params while the list keeps control of adding the row.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            AutoUtils.autoSize(convertView);
        }
        return convertView;
    }

    /**
     * item_title_content 的一行：标题和内容
     */
    protected View titleContent(View convertView, ViewGroup parent, CharSequence title, CharSequence content) {
        convertView = inflate(convertView, R.layout.item_title_content, parent);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(content);
        return convertView;
    }

    /**
     * item_icon_name 的一行：图标和名称
     */
    protected View iconName(View convertView, ViewGroup parent, int resId, CharSequence name) {
        return iconName(R.layout.item_icon_name, convertView, parent, resId, name);
    }

    /**
     * layoutId 的一格：图标和名称，与 item_icon_name 同样的 id
     */
    protected View iconName(int layoutId, View convertView, ViewGroup parent, int resId, CharSequence name) {
        // The icon is reset to resId before any asynchronous image load. This is what lets callers
        // such as EatAdapter clear a recycled cell.
        convertView = inflate(convertView, layoutId, parent);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(resId);
        ((TextView) convertView.findViewById(R.id.name_text)).setText(name);
        return convertView;
    }
}
