/*
 * Shows each bad-habit entry of the monthly report as a title-and-content row through
 * ListBaseAdapter.titleContent.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.db.entity.ReportMonthBean;

import java.util.List;

/**
 * 月报告不良习惯：每行习惯名称和具体表现（每条一行）
 */
public class ItemBadHabitMonthReportAdapter extends ListBaseAdapter<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean> {

    public ItemBadHabitMonthReportAdapter(Context context, List<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean object = getItem(position);
        // The child strings are joined with newlines, so ["a","b"] shows as two lines. A null
        // child list gives empty content.
        return titleContent(convertView, parent, object.getName(),
                object.getChild() != null ? TextUtils.join("\n", object.getChild()) : "");
    }
}
