/*
 * Shows education records about foods to limit, one recycled row per record, with two education
 * texts, a disease icon and a disease alias. getView inflates a row only when none is recycled,
 * keeps a ViewHolder in its tag, applies AutoUtils.autoSize and binds the row through
 * initializeViews. The icon and the displayed name both come from the record's condition list,
 * through DiseaseImgUtil and MyDiseaseUtil.getDiseaseAlias. setObjects swaps in a new list and
 * calls notifyDataSetChanged so the visible rows rebind.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.util.DiseaseImgUtil;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器 肉类禁忌 疾病及饮食教育
 *
 */

public class ItemMeatForbiddenAdapter extends BaseAdapter {

    /**
     * Holds the list from the constructor or setObjects as the same reference the caller passed.
     */
    private List<PlateEducation> objects
            = new ArrayList<PlateEducation>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemMeatForbiddenAdapter(Context context
            , List<PlateEducation> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<PlateEducation> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public PlateEducation getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same row layout as ItemPlateAssessHarmsAdapter, so both holders look up the
            // same view ids.
            convertView = layoutInflater.inflate(R.layout.item_plate_assess_harms, null);
            convertView.setTag(new ViewHolder(convertView));
        }


        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position)
                , (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(PlateEducation object, ViewHolder holder) {

        if (object != null) {

            holder.tvItemPlateAssessHarm0.setText(object.getEducation1());
            holder.tvItemPlateAssessHarm1.setText(object.getEducation2());

            // An id of 0 from getDiseaseImg means no icon, and in that case the background is left
            // as the row already had it.
            int imgId = new DiseaseImgUtil().getDiseaseImg(object.getContiationList());
            if (imgId != 0) {
                holder.imgvItemPlateAssessIcon.setBackground(context
                        .getResources().getDrawable(imgId));
            }

            // The row shows the alias that MyDiseaseUtil builds from the condition list, not a
            // stored name.
            String name = MyDiseaseUtil.getDiseaseAlias(object.getContiationList());
            holder.tvItemPlateAssessName.setText(name);
        }

    }

    protected class ViewHolder {
        //避免高频率调用findviewbyid方法
        private TextView tvItemPlateAssessHarm0;
        private TextView tvItemPlateAssessHarm1;
        private ImageView imgvItemPlateAssessIcon;
        private TextView tvItemPlateAssessName;

        public ViewHolder(View view) {
            tvItemPlateAssessHarm0 = (TextView) view.findViewById(R.id.tv_item_plate_assess_harm0);
            tvItemPlateAssessHarm1 = (TextView) view.findViewById(R.id.tv_item_plate_assess_harm1);
            imgvItemPlateAssessIcon = (ImageView) view.findViewById(R.id.imgv_item_plate_assess_icon);
            tvItemPlateAssessName = (TextView) view.findViewById(R.id.tv_item_plate_assess_name);
            // A TextView has to be selected before marquee ellipsizing will scroll it. This is
            // done once here because the holder lives as long as its row.
            tvItemPlateAssessName.setSelected(true);

        }
    }
}
