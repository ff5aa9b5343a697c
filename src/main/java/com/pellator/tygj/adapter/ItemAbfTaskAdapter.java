/*
 * Backs a list with an array of drawable resource ids, one row per id. Each row is an
 * item_abf_task view whose image is set to that id. The row count is the array length, and a
 * recycled row is reused with only its image replaced.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

/**
 * 建档后的课程列表：每行一张课程图片
 */
public class ItemAbfTaskAdapter extends BaseAdapter {

    private int[] objects;
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemAbfTaskAdapter(Context context, int[] objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.length;
    }

    @Override
    public Integer getItem(int position) {
        // The id is boxed to Integer to fit BaseAdapter's Object return type, then unboxed again
        // in getView.
        return objects[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_abf_task, parent, false);
            // Scaling runs only on a newly inflated row; a recycled row was scaled when it was
            // created.
            AutoUtils.autoSize(convertView);
        }
        ImageView imgvItemAbfTask = (ImageView) convertView.findViewById(R.id.imgv_item_abf_task);
        imgvItemAbfTask.setImageResource(getItem(position));
        return convertView;
    }
}
