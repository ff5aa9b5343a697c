/*
 * Shows yes/no measurement records as list rows of a short date and a colored answer. setList
 * sorts the incoming records through SortUtil, reverses that order and refreshes the list. getView
 * then reads each record by position from the reversed list and reuses row views through a
 * ViewHolder kept in the view tag. Until setList is called the list field is null, so getCount
 * reports zero rows.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SortUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NerveRecordAdapter extends BaseAdapter {
    private Context context;
    private List<CustArchiveValueOld> valueOldList;

    public NerveRecordAdapter(Context context) {

        this.context = context;
    }

    /**
     * Null or empty input becomes a fresh empty list, so valueOldList is non-null after any call.
     * Non-empty input is sorted by SortUtil, and the list it returns is reversed in place.
     */
    public void setList(List<CustArchiveValueOld> data) {
        if (data != null && data.size() > 0) {
            valueOldList = SortUtil.sortValueOldByMeasureDate(data);
        } else {
            valueOldList = new ArrayList<>();
        }
        Collections.reverse(valueOldList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return valueOldList != null ? valueOldList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return valueOldList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated against parent without being attached, get a ViewHolder stored as
        // their tag, and are scaled once by AutoUtils. Recycled rows take the holder back from the
        // tag and skip scaling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_one_recore, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustArchiveValueOld value = valueOldList.get(position);
        if (value != null) {
            Date measureDate = value.getMeasureDate();
            String valueStr = value.getValue();
            // The color resets to gray on every bind, so a recycled row that showed a red answer
            // doesn't keep it.
            int color = R.color.textColor_gray3;
            // "Y" shows 是 in red and "N" shows 否 in gray. Any other value, including null, clears
            // the text and stays gray.
            if ("Y".equals(valueStr)) {
                holder.tv_value.setText("是");
                color = R.color.textColor_red;
            } else if ("N".equals(valueStr)) {
                holder.tv_value.setText("否");
            } else {
                holder.tv_value.setText("");
            }
            holder.tv_value.setTextColor(context.getResources().getColor(color));
                if (measureDate != null) {
                    // The formatted date is split on '-' and parts 1 and 2 are joined with a dot.
                    // For a year-month-day string this shows month.day, and the format needs at
                    // least two dashes.
                    String[] split = DateUtil.format(measureDate).split("-");
                holder.tv_date.setText(split[1] + "." + split[2]);
                }
            }
        return convertView;
    }

    /**
     * Caches the date and value TextViews, looked up once for each inflated row.
     */
    class ViewHolder {
        private TextView tv_date;
        private TextView tv_value;

        public ViewHolder(View v) {
            tv_date = (TextView) v.findViewById(R.id.tv_item_date);
            tv_value = (TextView) v.findViewById(R.id.tv_value_T);
        }
    }
}
