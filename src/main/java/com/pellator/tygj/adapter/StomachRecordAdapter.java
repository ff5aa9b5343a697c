/*
 * Feeds a list view of stomach test records. setList sorts the records by measure date through
 * SortUtil, reverses that order and refreshes the list. getView shows each record's date as
 * month.day and a result label. A value of "1" or "2" picks one of two labels, and "2" is drawn in
 * red; any other value leaves the label blank in gray. Rows are recycled through a ViewHolder kept
 * in the view's tag.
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

public class StomachRecordAdapter extends BaseAdapter {

    private List<CustArchiveValueOld> valueOldList;
    private Context context;

    public StomachRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is replaced with a fresh empty list, so the reverse step and later
     * getItem calls never see null. The reverse runs after sorting, so rows appear in the opposite
     * of SortUtil's order.
     */
    public void setList(List<CustArchiveValueOld> valueOldList) {
        if (valueOldList != null && valueOldList.size() > 0) {
            this.valueOldList = SortUtil.sortValueOldByMeasureDate(valueOldList);
        } else {
            this.valueOldList = new ArrayList<>();
        }
        Collections.reverse(this.valueOldList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setList has run the list is null, so the count falls back to zero and no row is
        // requested.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_inspect_one_recore, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // Scaling runs only when a row is first inflated; a recycled row was already scaled.
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CustArchiveValueOld custArchiveValueOld = valueOldList.get(i);
        if (custArchiveValueOld != null) {
            Date date = custArchiveValueOld.getMeasureDate();
            String value = custArchiveValueOld.getValue();
            // Gray is the starting color, so a recycled row that was red goes back to gray for any
            // value except "2".
            int color = R.color.textColor_gray3;
            if ("1".equals(value)) {
                holder.tv_value.setText("阴性");
            } else if ("2".equals(value)) {
                holder.tv_value.setText("阳性");
                color = R.color.textColor_red;
            } else {
                holder.tv_value.setText("");
            }
            holder.tv_value.setTextColor(context.getResources().getColor(color));
            if (date != null) {
                String detailDate = DateUtil.format(date);
                // Keeps the second and third hyphen-separated parts, so formatted text such as
                // 2021-03-05 is shown as 03.05.
                String[] dateDetail = detailDate.split("-");
                holder.tv_date.setText(dateDetail[1] + "." + dateDetail[2]);
            }
        }
        return view;
    }

    class ViewHolder {
        private TextView tv_date, tv_value;

        public ViewHolder(View view) {
            tv_date = (TextView) view.findViewById(R.id.tv_item_date);
            tv_value = (TextView) view.findViewById(R.id.tv_value_T);
        }
    }
}
