/*
 * Lists suggested foods, each row showing a name, an actual weight with a "g" suffix and a marker
 * view. The marker is visible only when the item's level is above 2. getView reuses a recycled
 * row's tagged ViewHolder or inflates a new row, and initializeViews fills it. setObjects swaps
 * the whole list and triggers a rebind.
 */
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
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class ItemGtSuggestionFoodAdapter extends BaseAdapter {
    private List<Cookbook> objects = new ArrayList<Cookbook>();
    private LayoutInflater layoutInflater;
    private Context context;

    public ItemGtSuggestionFoodAdapter(Context context, List<Cookbook> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept as is, without copying.
        this.objects = list;
    }

    public void setObjects(List<Cookbook> list) {
        this.objects = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Cookbook getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gt_suggestion_food, null);
            // The holder is created once per inflated row and read from the tag on reuse.
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(Cookbook object, ViewHolder holder) {
        if (object == null) {
            // A null item leaves the recycled row's content unchanged.
            return;
        }
        holder.tvItemGtSgstionFoodName.setText(object.getName());
        // With an empty level neither branch runs, so the marker keeps the visibility the recycled
        // row last had.
        if (!TextUtils.isEmpty(object.getLevel())) {
            // For example, a level of "2" hides the marker and "3" shows it. A non-numeric level
            // makes parseInt throw.
            if (Integer.parseInt(object.getLevel()) <= 2) {
                holder.tvGtSgstionFood.setVisibility(View.GONE);
            } else {
                holder.tvGtSgstionFood.setVisibility(View.VISIBLE);
            }
        }
        // The weight is concatenated with "g", so its number format follows getActualW's type.
        holder.tvItemGtSgstionFoodAcw.setText(object.getActualW() + "g");

    }

    protected class ViewHolder {
        private TextView tvItemGtSgstionFoodName;
        private TextView tvGtSgstionFood;
        private TextView tvItemGtSgstionFoodAcw;

        public ViewHolder(View view) {
            tvItemGtSgstionFoodName = (TextView) view.findViewById(R.id.tv_item_gt_sgstion_food_name);
            tvGtSgstionFood = (TextView) view.findViewById(R.id.tv_gt_sgstion_food);
            tvItemGtSgstionFoodAcw = (TextView) view.findViewById(R.id.tv_item_gt_sgstion_food_acw);

        }
    }

}
