/*
 * Lists stored risk assessment records. Each row shows the record name, its modification date
 * formatted by DateUtil, and a level badge whose background color and label are chosen from the
 * record's level. getView inflates item_report_history only when there is no recycled view,
 * attaches a ViewHolder as the tag, and always binds through the holder read back from that tag.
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
import com.pellator.tygj.db.entity.RiskAssessHistory;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemReportHistoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<RiskAssessHistory> objects = new ArrayList<>();

    public ItemReportHistoryAdapter(Context context, List<RiskAssessHistory> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes the caller makes to it show up once the list
        // view refreshes.
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public RiskAssessHistory getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_report_history, null);
            // Every view this adapter returns carries a ViewHolder tag, which the cast below
            // depends on.
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);

        RiskAssessHistory object = getItem(position);
        // autoSize and binding run on every call, so a recycled row is fully rewritten.
        initializeViews(object, (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(RiskAssessHistory object, ViewHolder holder) {

        holder.tvReportName.setText(object.getName());
        holder.tvReportDate.setText("评估时间：" + DateUtil.format8_brief(object.getModiDate()));
        // These defaults apply when the level is outside 0 to 3: color 0 is fully transparent and
        // the label is empty.
        int colorInt = 0;
        String nameStr = "";
        // Level picks both badge color and text; for example, level 2 gives the
        // report_details_high0 background and the label "高危".
        switch (object.getLevel()) {
            case 0:
                colorInt = context.getResources().getColor(R.color.report_details_low0);
                nameStr = "低危";
                break;
            case 1:
                colorInt = context.getResources().getColor(R.color.report_details_middle0);
                nameStr = "中危";
                break;
            case 2:
                colorInt = context.getResources().getColor(R.color.report_details_high0);
                nameStr = "高危";
                break;
            case 3:
                colorInt = context.getResources().getColor(R.color.report_details_most_high0);
                nameStr = "极高危";
                break;
        }
        holder.tvReportLevel.setBackgroundColor(colorInt);
        holder.tvReportLevel.setText(nameStr);
    }

    /**
     * Holds the three text views of one row so a recycled view skips the lookups.
     */
    protected class ViewHolder {
        private TextView tvReportName, tvReportDate, tvReportLevel;

        public ViewHolder(View convertView) {
            tvReportName = (TextView) convertView.findViewById(R.id.tv_report_name);
            tvReportDate = (TextView) convertView.findViewById(R.id.tv_report_date);
            tvReportLevel = (TextView) convertView.findViewById(R.id.tv_report_level);
        }
    }

}
