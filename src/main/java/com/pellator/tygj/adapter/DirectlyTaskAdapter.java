/*
 * Binds each DirectlyTaskEntity's name and description through the base titleContent helper. The
 * entity is a plain holder whose public fields are set directly by whoever builds the list.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 直接任务列表：每行任务名称和说明
 */
public class DirectlyTaskAdapter extends ListBaseAdapter<DirectlyTaskAdapter.DirectlyTaskEntity> {

    public DirectlyTaskAdapter(Context context, List<DirectlyTaskEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectlyTaskEntity entity = getItem(position);
        return titleContent(convertView, parent, entity.task_name, entity.task_desc);
    }

    /**
     * 一项直接任务：名称和说明
     */
    public static class DirectlyTaskEntity {
        public String task_name;
        public String task_desc;
    }
}
