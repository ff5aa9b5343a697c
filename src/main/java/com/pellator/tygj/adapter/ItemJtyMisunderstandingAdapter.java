package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.JtyMisunderstandingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 降糖药用药误区：每行标题和说明
 */
public class ItemJtyMisunderstandingAdapter extends BaseAdapter {

    private List<JtyMisunderstandingBean> objects = new ArrayList<JtyMisunderstandingBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemJtyMisunderstandingAdapter(Context context, List<JtyMisunderstandingBean> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public JtyMisunderstandingBean getItem(int position) {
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

    private void initializeViews(JtyMisunderstandingBean object, ViewHolder holder) {
        holder.tvTitle.setText(object.getTitle());
        holder.tvContent.setText(object.getContent());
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
