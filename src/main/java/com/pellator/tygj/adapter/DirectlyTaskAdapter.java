package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

/**
 * 直接任务列表：每行任务名称和说明
 */
public class DirectlyTaskAdapter extends BaseAdapter {

    private Context context;
    private List<DirectlyTaskEntity> list;

    public DirectlyTaskAdapter(Context context, List<DirectlyTaskEntity> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title_content, parent, false);
            AutoUtils.autoSize(convertView);
        }
        DirectlyTaskEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(entity.task_name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.task_desc);
        return convertView;
    }

    /**
     * 一项直接任务：名称和说明
     */
    public static class DirectlyTaskEntity {
        public String task_name;
        public String task_desc;
    }
}
