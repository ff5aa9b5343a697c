/*
 * Fills the rows of a history list. Each row shows the entry's date, a success or failure badge
 * picked from its success code, a step count, its blood glucose value and a nested list of its
 * cookbook items. getView inflates a row or reuses one, then builds a new
 * ItemGtHistoryDialogCbAdapter over the current entry's cookbook list into the cbAdapter field.
 * initializeViews then binds the row's views and attaches that adapter to the nested list. The
 * glucose text is coloured by whether the standard's verdict for the value contains 高.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.CookbookHistoryEntry;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.MostHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ItemGtHistoryDialogAdapter extends BaseAdapter {
    private List<CookbookHistoryEntry> objects = new ArrayList<CookbookHistoryEntry>();
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * getView sets this just before initializeViews reads it, so it always holds the adapter for
     * the row being bound at that moment.
     */
    private ItemGtHistoryDialogCbAdapter cbAdapter;

    public ItemGtHistoryDialogAdapter(Context context, List<CookbookHistoryEntry> list) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = list;
    }

    /**
     * Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the list
     * view rebind its visible rows from it.
     */
    public void setObjects(List<CookbookHistoryEntry> list) {
        this.objects = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CookbookHistoryEntry getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change when setObjects swaps
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gt_history_dialog, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
            cbAdapter = new ItemGtHistoryDialogCbAdapter(context, objects.get(position).getCookbookList());
        } else {
            holder = (ViewHolder) convertView.getTag();
            // each row needs its own adapter, otherwise rows share one list
            cbAdapter = new ItemGtHistoryDialogCbAdapter(context, objects.get(position).getCookbookList());
        }
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), holder);
        return convertView;
    }

    private void initializeViews(CookbookHistoryEntry object, ViewHolder holder) {
        if (object == null) {
            return;
        }
        // DateUtil.format output has its dashes swapped for dots before display.
        holder.tvItemGtHistoryDialogDate.setText(DateUtil.format(object.getDate()).replace("-","."));

        // Only a success code of 0 selects the success drawable and text; every other value,
        // negative ones included, gets the failure badge.
        if (object.getSuccess() == 0) {
            holder.imgvItemGtHistoryDialogSuccess.setImageResource(R.drawable.img_gt_history_success);
            holder.tvItemGtHistoryDialogSuccess.setText("成功");
            holder.tvItemGtHistoryDialogSuccess.setTextColor(Color.parseColor("#72B92A"));
        } else{
            holder.imgvItemGtHistoryDialogSuccess.setImageResource(R.drawable.img_gt_history_faild);
            holder.tvItemGtHistoryDialogSuccess.setText("未成功");
            holder.tvItemGtHistoryDialogSuccess.setTextColor(Color.parseColor("#891AE0"));
        }

        // The step count is shown with the 步 suffix appended.
        holder.tvItemGtHistoryDialogStep.setText(object.getStep() + "步");

        // This relies on getView having assigned cbAdapter for this same position first.
        holder.lvItemGtHistoryDialog.setAdapter(cbAdapter);

        // When no standard is available getBSResult returns "", which never contains 高, so the
        // value stays in the neutral grey.
        if (getBSResult(object.getBsValue()).contains("高")) {
            holder.tvItemGtHistoryDialogBs.setTextColor(Color.parseColor("#DE0200"));
        } else {
            holder.tvItemGtHistoryDialogBs.setTextColor(Color.parseColor("#666666"));
        }
        // The text comes from String.valueOf on a double, so a whole value such as 8 is shown as
        // "8.0".
        holder.tvItemGtHistoryDialogBs.setText(String.valueOf(object.getBsValue()));

    }

    //计算血糖结果
    private String getBSResult(double bsAfter) {
        // The empty string is the fallback result when StandardManagerUtil has no
        // PBGIndicatorStandard.
        String result = "";
        PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
        if (pd != null) {
            // The standard gets the value in its String.valueOf form, not the raw double.
            result = pd.getRelust(String.valueOf(bsAfter));
        }
        return result;
    }

    /**
     * Caches the six child views of one inflated history row so rebinding needs no lookups.
     */
    protected class ViewHolder {
        private TextView tvItemGtHistoryDialogDate;
        private ImageView imgvItemGtHistoryDialogSuccess;
        private TextView tvItemGtHistoryDialogSuccess;
        private TextView tvItemGtHistoryDialogStep;
        private MostHeightListView lvItemGtHistoryDialog;
        private TextView tvItemGtHistoryDialogBs;

        public ViewHolder(View view) {
            tvItemGtHistoryDialogDate = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_date);
            imgvItemGtHistoryDialogSuccess = (ImageView) view.findViewById(R.id.imgv_item_gt_history_dialog_success);
            tvItemGtHistoryDialogSuccess = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_success);
            tvItemGtHistoryDialogStep = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_step);
            lvItemGtHistoryDialog = (MostHeightListView) view.findViewById(R.id.lv_item_gt_history_dialog);
            tvItemGtHistoryDialogBs = (TextView) view.findViewById(R.id.tv_item_gt_history_dialog_bs);

        }
    }

}
