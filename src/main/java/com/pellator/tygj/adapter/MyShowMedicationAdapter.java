/*
 * Shows each TreeMedicationDiseaseBean as an item_show_medication row with an icon, the disease
 * name and a medication tip. Rows are inflated with the application context, and recycled rows are
 * reused.
 */
package com.pellator.tygj.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;

import java.util.List;

/**
 * 我的用药标准：每行疾病图标、疾病名和用药提示
 */
public class MyShowMedicationAdapter extends ListBaseAdapter<TreeMedicationDiseaseBean> {

    public MyShowMedicationAdapter(List<TreeMedicationDiseaseBean> list) {
        super(App.getApp(), list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes are not turned into layout
            // params; the list gives the row default params instead.
            convertView = View.inflate(App.getApp(), R.layout.item_show_medication, null);
            AutoUtils.autoSize(convertView);
        }
        TreeMedicationDiseaseBean bean = getItem(position);
        // Views are looked up again on each bind; no holder is cached in the row's tag.
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        // 0 is never a valid resource id: the bean had no picture set.
        if (bean.getDiseaseDrawableId() != 0) {
            iv_icon.setImageResource(bean.getDiseaseDrawableId());
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getDiseaseName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getMedicationDiseaseTip());
        return convertView;
    }
}
