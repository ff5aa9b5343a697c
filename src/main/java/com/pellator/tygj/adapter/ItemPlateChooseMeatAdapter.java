/*
 * Supplies the list of meat categories to choose from in the food record. Each row shows the
 * category's drawable as its background, its name, and a marker when the category is flagged
 * forbidden. Rows are recycled through a view holder kept in the tag. setObjects swaps the backing
 * list and redraws the list.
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
import com.pellator.tygj.utilLogic.foodRecord.MeatClassEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮食记录：选肉类
 */

public class ItemPlateChooseMeatAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, so neither the constructor nor setObjects may pass null: getCount calls
     * size on it.
     */
    private List<MeatClassEntity> objects = new ArrayList<>();

    public ItemPlateChooseMeatAdapter(Context context, List<MeatClassEntity> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public void setObjects(List<MeatClassEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MeatClassEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Only a fresh row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag, so binding must overwrite every view it touches.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_plate_choose_meat, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        return convertView;
    }

    private void initializeViews(MeatClassEntity object, final ViewHolder holder) {
        // Clickability and selected state are reset on every bind, so a recycled row never keeps
        // the state left by the category it showed before.
        holder.imgvItemChooseMeat.setClickable(false);
        holder.imgvItemChooseMeat.setSelected(false);
        holder.imgvItemChooseMeat.setBackground(context.getResources().getDrawable(object.getImgId()));

        holder.tvItemChooseMeatName.setText(object.getName());

        // Both branches set visibility because a reused row may still show the marker from an
        // earlier forbidden category.
        if (object.isForbidden()) {
            holder.imgvItemChooseMeatForbidden.setVisibility(View.VISIBLE);
        } else {
            holder.imgvItemChooseMeatForbidden.setVisibility(View.GONE);
        }

    }

    protected class ViewHolder {
        private ImageView imgvItemChooseMeat;
        private ImageView imgvItemChooseMeatForbidden;
        private TextView tvItemChooseMeatName;


        public ViewHolder(View view) {
            imgvItemChooseMeat = (ImageView) view.findViewById(R.id.imgv_item_choose_meat);
            imgvItemChooseMeatForbidden = (ImageView) view.findViewById(R.id.imgv_item_choose_meat_forbidden);
            tvItemChooseMeatName = (TextView) view.findViewById(R.id.tv_item_choose_meat_name);
        }
    }

}
