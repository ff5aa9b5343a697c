/*
 * Shows cookbook items as rows of a name and an actual weight with a "g" suffix. getView reuses a
 * recycled row and its tagged ViewHolder when one is given, otherwise it inflates a row.
 * initializeViews then fills the two text views. There is no setter, so the list passed to the
 * constructor is the only data source.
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

public class ItemGtRecordAdapter extends BaseAdapter {
    private List<Cookbook> objects = new ArrayList<Cookbook>();
    private LayoutInflater layoutInflater;
    private Context context;

    public ItemGtRecordAdapter(Context context, List<Cookbook> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes the caller makes to it show up after the view
        // refreshes.
        this.objects = list;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gt_record, null);
            // The holder is attached once per inflated row and read back on each rebind.
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(Cookbook object, ViewHolder holder) {
        // Null items are skipped, leaving the recycled row's old text in place.
        if (object == null) {
            return;
        }
        holder.tvItemGtRecordName.setText(object.getName());
        // The weight is concatenated with "g", so the number's format depends on getActualW's
        // type.
        holder.tvItemGtRecordRcw.setText(object.getActualW() + "g");
    }

    protected class ViewHolder {
        private TextView tvItemGtRecordName;
        private TextView tvItemGtRecordRcw;

        public ViewHolder(View view) {
            tvItemGtRecordName = (TextView) view.findViewById(R.id.tv_item_gt_record_name);
            tvItemGtRecordRcw = (TextView) view.findViewById(R.id.tv_item_gt_record_rcw);

        }
    }

}
