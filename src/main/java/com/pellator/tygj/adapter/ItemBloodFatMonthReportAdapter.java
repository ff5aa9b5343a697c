/*
 * Shows each blood-fat risk entry of the monthly report as one item_title_content row. The issue
 * goes in the title view and the suggestion in the content view. Recycling is handled by
 * ListBaseAdapter.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.db.entity.ReportMonthBean;

import java.util.List;

/**
 * 月报告血脂风险：每行问题和建议
 */
public class ItemBloodFatMonthReportAdapter extends ListBaseAdapter<ReportMonthBean.CaBloodFatResultMapBean.BfhiddenContentBean.HiddenbfHighShowBean> {

    public ItemBloodFatMonthReportAdapter(Context context, List<ReportMonthBean.CaBloodFatResultMapBean.BfhiddenContentBean.HiddenbfHighShowBean> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportMonthBean.CaBloodFatResultMapBean.BfhiddenContentBean.HiddenbfHighShowBean object = getItem(position);
        // A null issue or suggestion shows as empty text.
        return titleContent(convertView, parent, object.getBfIssue(), object.getBfSuggest());
    }
}
