/*
 * Lists illnesses from a report, one recycled row each, with the illness name, its icon and two
 * joined lines of advice. initializeViews flattens the bean's education pairs: first entries join
 * into one line and second entries into another, separated by the ideographic comma 、, and empty
 * or missing entries are skipped. getView inflates a row only when none is recycled, keeps a
 * ViewHolder in its tag, applies AutoUtils.autoSize and rebinds the row on every call.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ReportBean;
import com.pellator.tygj.util.DiseaseImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器 若您患有如下疾病
 */

public class ItemPlateAssessHarmsAdapter extends BaseAdapter {

    private List<ReportBean.ModulesBean.HarmsBean> objects
            = new ArrayList<ReportBean.ModulesBean.HarmsBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemPlateAssessHarmsAdapter(Context context
            , List<ReportBean.ModulesBean.HarmsBean> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportBean.ModulesBean.HarmsBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_plate_assess_harms, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position)
                , viewHolder);
        return convertView;
    }

    //"education":[["动物内脏","少吃"],["动物肉类、鱼类","适量吃"],["食用油",""]]
    private void initializeViews(ReportBean.ModulesBean.HarmsBean object, ViewHolder holder) {

        if (object != null) {
            // Both strings start empty, so a null or empty education list shows blank texts and
            // does not keep the previous row's text.
            List<List<String>> educations = object.getEducation();
            String harm0 = "";
            String harm1 = "";

            // Tracing the sample above: harm0 becomes "动物内脏、动物肉类、鱼类、食用油", and harm1 becomes
            // "少吃、适量吃" because the third pair's empty second entry is skipped.
            if (educations != null && educations.size() != 0) {
                for (int i = 0; i < educations.size(); i++) {
                    List<String> strs = educations.get(i);
                    if (strs != null && strs.size() != 0) {
                        // Each pair is read by position. A one-element list adds only to harm0,
                        // and null or empty strings are skipped, so no separators are doubled.
                        if (!TextUtils.isEmpty(strs.get(0)))
                            harm0 += (strs.get(0) + "、");
                        if (strs.size() > 1 && !TextUtils.isEmpty(strs.get(1)))
                            harm1 += (strs.get(1) + "、");
                    }
                }
                // Removes the one separator character the loop leaves at the end, which is why
                // length - 1 is enough.
                if (!TextUtils.isEmpty(harm0))
                    harm0 = harm0.substring(0, harm0.length() - 1);
                if (!TextUtils.isEmpty(harm1))
                    harm1 = harm1.substring(0, harm1.length() - 1);
            }
            holder.tvItemPlateAssessHarm0.setText(harm0);
            holder.tvItemPlateAssessHarm1.setText(harm1);
            holder.tvItemPlateAssessName.setText(object.getIllness());
            // The icon is looked up by illness name. An id of 0 means none, and the row's current
            // background is kept.
            int imgId = new DiseaseImgUtil().getDiseaseImg(object.getIllness());
            if (imgId != 0) {
                holder.imgvItemPlateAssessIcon.setBackground(context
                        .getResources().getDrawable(imgId));
            }
        }

    }

    protected class ViewHolder {
        //避免高频率调用findviewbyid方法
        private TextView tvItemPlateAssessHarm0;
        private TextView tvItemPlateAssessHarm1;
        private ImageView imgvItemPlateAssessIcon;
        private TextView tvItemPlateAssessName;

        /**
         * The holder is made once per inflated row and stored in its tag; getView reads it back
         * for recycled rows.
         */
        public ViewHolder(View view) {
            tvItemPlateAssessHarm0 = (TextView) view.findViewById(R.id.tv_item_plate_assess_harm0);
            tvItemPlateAssessHarm1 = (TextView) view.findViewById(R.id.tv_item_plate_assess_harm1);
            imgvItemPlateAssessIcon = (ImageView) view.findViewById(R.id.imgv_item_plate_assess_icon);
            tvItemPlateAssessName = (TextView) view.findViewById(R.id.tv_item_plate_assess_name);


        }
    }
}
