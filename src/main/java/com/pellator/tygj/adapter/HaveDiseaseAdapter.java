/*
 * Binds a list of CurrentDisease entries to rows that show the disease name, an optional "症状："
 * symptom line and an optional icon. Each getView call inflates a fresh row instead of reusing
 * convertView. Tapping the icon passes the row position to the OpenRelation listener, if one has
 * been set. setData only swaps the backing list, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.List;

public class HaveDiseaseAdapter extends BaseAdapter {
    private Context context;
    private List<CurrentDisease> haveDiseaseList;

    public HaveDiseaseAdapter(Context context, List<CurrentDisease> haveDiseaseList) {
        this.context = context;
        this.haveDiseaseList = haveDiseaseList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return haveDiseaseList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The row is inflated fresh each time, so the GONE set on the description below can never
        // carry over into another position's row.
        View view = View.inflate(context, R.layout.item_current_disease, null);

        AutoUtils.autoSize(view);

        TextView tv_disease_name = (TextView) view.findViewById(R.id.tv_disease_name);
        TextView tv_disease_desc = (TextView) view.findViewById(R.id.tv_disease_desc);
        ImageView iv_disease_icon = (ImageView) view.findViewById(R.id.iv_disease_icon);

        CurrentDisease currentDisease = haveDiseaseList.get(position);

        if (!TextUtils.isEmpty(currentDisease.getSymptomName())) {
            tv_disease_desc.setText("症状：" + currentDisease.getSymptomName());
        } else {
            tv_disease_desc.setVisibility(View.GONE);
        }

        tv_disease_name.setText(currentDisease.getDiseaseName());

        // A draw id of 0 means there is no resource, so the icon keeps whatever background the
        // layout gives it.
        if (currentDisease.getDraw_id() != 0) {
            iv_disease_icon.setBackgroundResource(currentDisease.getDraw_id());
        }

        // The listener captures the final position, so the callback receives the index of the row
        // that was bound, not of the view that was clicked.
        iv_disease_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openRelation != null) {
                    openRelation.OnClick(position);
                }
            }
        });

        return view;
    }

    private OpenRelation openRelation;

    public interface OpenRelation {
        void OnClick(int position);
    }

    public OpenRelation getOpenRelation() {
        return openRelation;
    }

    public void setOpenRelation(OpenRelation openRelation) {
        this.openRelation = openRelation;
    }

    /**
     * This method does not call notifyDataSetChanged, so the visible rows keep showing the old
     * list until the caller refreshes.
     */
    public void setData(List<CurrentDisease> potentialDisease) {
        this.haveDiseaseList = potentialDisease;
    }

}
