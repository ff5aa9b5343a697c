package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

import java.util.List;

/**
 * 已选的血糖异常原因（只读），每行一个选项名称
 */
public class BloodSugerItemAdapterNew extends BaseAdapter {

    private Context context;
    private List<BloodSugerOptionsBean> list;

    public BloodSugerItemAdapterNew(Context context, List<BloodSugerOptionsBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bloodsuger_reason, parent, false);
            AutoUtils.autoSize(convertView);
        }
        TextView tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
        tv_reason.setText(list.get(position).getName());
        return convertView;
    }
}
