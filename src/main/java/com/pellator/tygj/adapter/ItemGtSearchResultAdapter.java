/*
 * Lists Cookbook search results as title-only rows, with the name in the title and empty content.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.db.entity.Cookbook;

import java.util.List;

/**
 * 把关工具的食物搜索结果：每行一个食物名称
 */
public class ItemGtSearchResultAdapter extends ListBaseAdapter<Cookbook> {

    public ItemGtSearchResultAdapter(Context context, List<Cookbook> objects) {
        super(context, objects);
    }

    /**
     * Replaces the results list by reference and redraws, so each new search can reuse the same
     * adapter.
     */
    public void setObjects(List<Cookbook> objects) {
        this.list = objects;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return titleContent(convertView, parent, getItem(position).getName(), null);
    }
}
