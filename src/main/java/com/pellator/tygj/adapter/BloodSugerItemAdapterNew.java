/*
 * Shows the chosen abnormal blood sugar reasons as plain rows of names. There is no checkbox or
 * listener, so the rows cannot change the beans.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

import java.util.List;

/**
 * 已选的血糖异常原因（只读），每行一个选项名称
 */
public class BloodSugerItemAdapterNew extends ListBaseAdapter<BloodSugerOptionsBean> {

    public BloodSugerItemAdapterNew(Context context, List<BloodSugerOptionsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed to inflate so a recycled row can be reused, and only the name text
        // is set.
        convertView = inflate(convertView, R.layout.item_bloodsuger_reason, parent);
        TextView tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
        tv_reason.setText(getItem(position).getName());
        return convertView;
    }
}
