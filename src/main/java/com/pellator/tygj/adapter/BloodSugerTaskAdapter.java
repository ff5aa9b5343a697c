/*
 * Each row comes from the base iconName helper, using the tip's icon and text.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.BloodSugerTipBean;

import java.util.List;

/**
 * 血糖异常时的当前任务：每行一个图标和任务提示
 * A tip without an icon (resourceId 0) hides the icon.
 */
public class BloodSugerTaskAdapter extends ListBaseAdapter<BloodSugerTipBean> {

    public BloodSugerTaskAdapter(Context context, List<BloodSugerTipBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BloodSugerTipBean bean = getItem(position);
        convertView = iconName(convertView, parent, bean.getResourceId(), bean.getTip());
        // Visibility is set both ways on every bind because rows are recycled. Otherwise a row
        // reused from a tip without an icon would keep its icon hidden.
        convertView.findViewById(R.id.iv_icon).setVisibility(bean.getResourceId() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
