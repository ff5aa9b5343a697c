package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.ReportHistory;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史报告列表：每行报告所评估的时间段
 * type 0 is a weekly report (the 7 days before modiDate), 1 a monthly one (the 28 days before it).
 */
public class ItemHistoryReportAdapter extends BaseAdapter {

    private List<ReportHistory> objects = new ArrayList<ReportHistory>();
    private Context context;
    private LayoutInflater layoutInflater;
    private int type;

    public ItemHistoryReportAdapter(Context context, List<ReportHistory> objects, int type) {
        this.context = context;
        this.objects = objects;
        this.type = type;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportHistory getItem(int position) {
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
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        int days = type == 0 ? 7 : 28;
        String modiDate = getItem(position).getModiDate();
        String start = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -days);
        String end = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -1);
        tvTitle.setText(start + "-" + end);
        return convertView;
    }
}
