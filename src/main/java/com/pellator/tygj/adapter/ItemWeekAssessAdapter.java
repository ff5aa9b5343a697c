/*
 * Shows weekly assessment entries as numbered rows, each with a title, the assessment text and a
 * suggestion. getView inflates item_week_assess only when there is no view to recycle, stores a
 * ViewHolder as its tag, and then binds the entry at that position through that holder. The list
 * passed to the constructor is used directly, so its size decides the row count.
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
import com.pellator.tygj.db.entity.WeekAssessEntity;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemWeekAssessAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<WeekAssessEntity> objects = new ArrayList<>();

    public ItemWeekAssessAdapter(Context context, List<WeekAssessEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept rather than copied, so it must not be null.
        this.objects = objects;
    }


    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public WeekAssessEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A holder is attached only at inflation; recycled views already carry theirs.
            convertView = layoutInflater.inflate(R.layout.item_week_assess, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // autoSize runs on every bind, including recycled rows.
        AutoUtils.autoSize(convertView);
        WeekAssessEntity object = getItem(position);
        // The position is passed on so the row can show its own number.
        initializeViews(object, (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(WeekAssessEntity object, ViewHolder holder, int postion) {
        // Numbering starts at 1: position 0 shows "1", position 4 shows "5".
        holder.tvAssessIndex.setText(String.valueOf(postion + 1));
        holder.tvAssessTitle.setText(object.getTitle());
        holder.tvAssessContent.setText(object.getAssessContent());
        holder.tvAssessSuggest.setText(object.getSuggestion());
    }

    protected class ViewHolder {
        private TextView tvAssessIndex, tvAssessTitle;
        /**
         * These two are cast to JustifyTextView, so the layout must declare that type at those ids
         * or the holder constructor throws ClassCastException.
         */
        private JustifyTextView tvAssessContent, tvAssessSuggest;

        public ViewHolder(View convertView) {
            tvAssessIndex = (TextView) convertView.findViewById(R.id.tv_assess_index);
            tvAssessTitle = (TextView) convertView.findViewById(R.id.tv_assess_title);
            tvAssessContent = (JustifyTextView) convertView.findViewById(R.id.tv_assess_content);
            tvAssessSuggest = (JustifyTextView) convertView.findViewById(R.id.tv_assess_suggest);
        }
    }

}
