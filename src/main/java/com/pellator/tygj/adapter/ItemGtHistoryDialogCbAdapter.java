/*
 * Binds cookbook items into rows that show the name and the actual weight with a 克 suffix, and
 * serves as the nested list inside each history row. getView inflates a row only when none is
 * recycled and stores a ViewHolder in its tag. initializeViews then writes the two text views from
 * the item at that position.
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
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class ItemGtHistoryDialogCbAdapter extends BaseAdapter {
    private List<Cookbook> objects = new ArrayList<Cookbook>();
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Holds the caller's list directly, so getCount follows any later change to that list once the
     * view refreshes.
     */
    public ItemGtHistoryDialogCbAdapter(Context context, List<Cookbook> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = list;
    }

    /**
     * Swaps in a new list and asks the view to rebind its rows.
     */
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
        // The position is returned as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gt_history_dialog_cb, null);
            // The holder is made only for freshly inflated rows; a recycled row already carries
            // its own in the tag.
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(Cookbook object, ViewHolder holder) {
        // A null item leaves whatever text the recycled row last showed.
        if (object == null) {
            return;
        }
        holder.tvItemGtHistoryDialogCbName.setText(object.getName());
        // The weight is string-concatenated with 克, so its format follows the type getActualW
        // returns.
        holder.tvItemGtHistoryDialogCbAc.setText(object.getActualW() + "克");

    }

    protected class ViewHolder {
        private TextView tvItemGtHistoryDialogCbName;
        private TextView tvItemGtHistoryDialogCbAc;

        public ViewHolder(View view) {
            tvItemGtHistoryDialogCbName = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_cb_name);
            tvItemGtHistoryDialogCbAc = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_cb_ac);

        }
    }

}
