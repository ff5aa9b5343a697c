/*
 * Inflates or reuses one item_title_content row per low-blood-sugar record. The row count follows
 * the list, but no record data is written into a row.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.ReportWeekBean;

import java.util.List;

/**
 * 周报告中一周的低血糖记录：每条记录一行
 * The record bean carries no fields yet, so a row shows nothing of its own.
 */
public class ItemWeekReportBgLowAdapter extends ListBaseAdapter<ReportWeekBean.Page1Bean.BgLowBean> {

    public ItemWeekReportBgLowAdapter(Context context, List<ReportWeekBean.Page1Bean.BgLowBean> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever text it had, and a newly inflated one shows the layout's
        // defaults.
        return inflate(convertView, R.layout.item_title_content, parent);
    }
}
