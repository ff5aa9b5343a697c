/*
 * Shows each DiseaseReason as a title-and-content row, with the related disease names joined into
 * the title and the reason as content.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.fragment.composechangedata.DiseaseReason;

import java.util.List;

/**
 * 推荐产品的原因：每行相关疾病（红色）和原因
 */
public class MyNewComposeDiseaseandReasonAdapter extends ListBaseAdapter<DiseaseReason> {

    public MyNewComposeDiseaseandReasonAdapter(List<DiseaseReason> objects, Context context) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseReason object = getItem(position);
        // Diseases are joined with "、", so ["a","b"] reads "a、b", and a null list gives an empty
        // title. The red title colour is set on every bind, so recycled rows keep it.
        convertView = titleContent(convertView, parent,
                object.getDiseases() != null ? TextUtils.join("、", object.getDiseases()) : "", object.getReason());
        ((TextView) convertView.findViewById(R.id.tv_title)).setTextColor(Color.RED);
        return convertView;
    }
}
