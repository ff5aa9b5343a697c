package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.ReportMonthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 月报告不良习惯：每行习惯名称和具体表现（每条一行）
 */
public class ItemBadHabitMonthReportAdapter extends BaseAdapter {

    private List<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean> objects = new ArrayList<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemBadHabitMonthReportAdapter(Context context, List<ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean getItem(int position) {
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
            convertView.setTag(new ViewHolder(convertView));
            AutoUtils.autoSize(convertView);
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(ReportMonthBean.HabitWrongRegionBeanX.HabitWrongRegionBean object, ViewHolder holder) {
        holder.tvTitle.setText(object.getName());
        holder.tvContent.setText(object.getChild() != null ? TextUtils.join("\n", object.getChild()) : "");
    }

    protected class ViewHolder {
        private TextView tvTitle;
        private TextView tvContent;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
