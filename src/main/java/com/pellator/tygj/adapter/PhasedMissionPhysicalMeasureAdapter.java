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
import com.pellator.tygj.bean.PhasedMissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶段任务的具体措施：每行措施标题和各条内容（每条一行）
 */
public class PhasedMissionPhysicalMeasureAdapter extends BaseAdapter {

    private List<PhasedMissionItem> objects = new ArrayList<PhasedMissionItem>();
    private Context context;
    private LayoutInflater layoutInflater;

    public PhasedMissionPhysicalMeasureAdapter(Context context, List<PhasedMissionItem> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public PhasedMissionItem getItem(int position) {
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

    private void initializeViews(PhasedMissionItem object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getList() != null ? TextUtils.join("\n", object.getList()) : "");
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
