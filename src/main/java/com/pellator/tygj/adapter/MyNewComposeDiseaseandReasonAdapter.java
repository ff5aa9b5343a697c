package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.fragment.composechangedata.DiseaseReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐产品的原因：每行相关疾病（红色）和原因
 */
public class MyNewComposeDiseaseandReasonAdapter extends BaseAdapter {

    private List<DiseaseReason> objects = new ArrayList<DiseaseReason>();
    private Context context;
    private LayoutInflater layoutInflater;

    public MyNewComposeDiseaseandReasonAdapter(List<DiseaseReason> objects, Context context) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public DiseaseReason getItem(int position) {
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

    private void initializeViews(DiseaseReason object, ViewHolder holder) {
        holder.tvTitle.setText(object.getDiseases() != null ? TextUtils.join("、", object.getDiseases()) : "");
        holder.tvTitle.setTextColor(Color.RED);
        holder.tvContent.setText(object.getReason());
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
