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
 * 步数历史：每行日子（今天、昨天或星期）、日期和步数
 */
public class StepHistoryTaskAdapter extends BaseAdapter {

    private Context context;
    private List<HistoryData> list;

    public StepHistoryTaskAdapter(Context context, List<HistoryData> list) {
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
        HistoryData data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.day + " " + data.date);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(data.stepNum);
        return convertView;
    }

    /**
     * 一天的步数
     */
    public static class HistoryData {
        public String day;
        public String date;
        public String stepNum;
    }
}
