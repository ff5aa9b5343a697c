/*
 * Shows each JtyMisunderstandingBean as an item_title_content row, reusing recycled rows through
 * ListBaseAdapter.titleContent.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.bean.JtyMisunderstandingBean;

import java.util.List;

/**
 * 降糖药用药误区：每行标题和说明
 */
public class ItemJtyMisunderstandingAdapter extends ListBaseAdapter<JtyMisunderstandingBean> {

    public ItemJtyMisunderstandingAdapter(Context context, List<JtyMisunderstandingBean> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JtyMisunderstandingBean object = getItem(position);
        // A null title or content shows as empty text.
        return titleContent(convertView, parent, object.getTitle(), object.getContent());
    }
}
