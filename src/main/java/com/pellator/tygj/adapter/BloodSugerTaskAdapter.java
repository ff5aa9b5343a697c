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
import com.pellator.tygj.bean.BloodSugerTipBean;

import java.util.List;

/**
 * 血糖异常时的当前任务：每行一个图标和任务提示
 * A tip without an icon (resourceId 0) hides the icon.
 */
public class BloodSugerTaskAdapter extends BaseAdapter {

    private Context context;
    private List<BloodSugerTipBean> list;

    public BloodSugerTaskAdapter(Context context, List<BloodSugerTipBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_name, parent, false);
            AutoUtils.autoSize(convertView);
        }
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView name_text = (TextView) convertView.findViewById(R.id.name_text);
        BloodSugerTipBean bean = list.get(position);
        if (bean.getResourceId() != 0) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(bean.getResourceId());
        } else {
            iv_icon.setVisibility(View.GONE);
        }
        name_text.setText(bean.getTip());
        return convertView;
    }
}
