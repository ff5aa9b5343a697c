/*
 * Turns each ReportHistory's modification date into the date range its report covers, shown as a
 * title-only row.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.db.entity.ReportHistory;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.List;

/**
 * 历史报告列表：每行报告所评估的时间段
 * type 0 is a weekly report (the 7 days before modiDate), 1 a monthly one (the 28 days before it).
 */
public class ItemHistoryReportAdapter extends ListBaseAdapter<ReportHistory> {

    private int type;

    public ItemHistoryReportAdapter(Context context, List<ReportHistory> objects, int type) {
        super(context, objects);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The range ends the day before modiDate. For a weekly report dated day D it runs from D-7
        // to D-1, seven days inclusive; a monthly one runs from D-28 to D-1. Any type other than 0
        // is treated as monthly.
        int days = type == 0 ? 7 : 28;
        String modiDate = getItem(position).getModiDate();
        String start = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -days);
        String end = DateUtil.dateAddDaysBy9(DateUtil.parse14(modiDate), -1);
        return titleContent(convertView, parent, start + "-" + end, null);
    }
}
