package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ReportWeekBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报告中一周的低血糖记录：每条记录一行
 * The record bean carries no fields yet, so a row shows nothing of its own.
 */
public class ItemWeekReportBgLowAdapter extends BaseAdapter {

    private List<ReportWeekBean.Page1Bean.BgLowBean> objects = new ArrayList<ReportWeekBean.Page1Bean.BgLowBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemWeekReportBgLowAdapter(Context context, List<ReportWeekBean.Page1Bean.BgLowBean> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportWeekBean.Page1Bean.BgLowBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_title_content, parent, false);
            AutoUtils.autoSize(convertView);
        }
        return convertView;
    }
}
