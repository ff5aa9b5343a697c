/*
 * Binds a list of report display entries to rows of the item_pwa_manifestion layout. getView
 * inflates a row only when there is no recycled one, caches its child views in a ViewHolder kept
 * as the view's tag, and reads that holder back when a row is reused. initializeViews then writes
 * the entry title and shows or hides each of three detail lines, depending on whether its
 * DetailBean field is empty. The adapter keeps the caller's list itself rather than a copy of it,
 * so counts and items follow whatever that list holds when the list view asks.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.ReportBean;

import java.util.ArrayList;
import java.util.List;

public class ItemPwaManifestionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The empty initial list is always replaced by the constructor argument, so callers must pass
     * a non-null list or getCount fails.
     */
    private List<ReportBean.ModulesBean.ShowsBean> objects = new ArrayList<>();

    public ItemPwaManifestionAdapter(Context context, List<ReportBean.ModulesBean.ShowsBean> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportBean.ModulesBean.ShowsBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is stored as the tag so that later binds of this recycled view can skip
            // the findViewById lookups.
            convertView = layoutInflater.inflate(R.layout.item_pwa_manifestion, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // autoSize runs on every bind, for fresh and recycled rows alike.
        AutoUtils.autoSize(convertView);

        ReportBean.ModulesBean.ShowsBean object = getItem(position);
        initializeViews(object, viewHolder);
        return convertView;
    }

    private void initializeViews(ReportBean.ModulesBean.ShowsBean object, ViewHolder holder) {
        // For a null entry nothing is rebound, so a recycled row keeps the texts and visibility of
        // the item it showed before.
        if (object != null) {
            ReportBean.ModulesBean.ShowsBean.DetailBean detailBean = object.getDetail();
            holder.tvItemManifestionName.setText(object.getTitle());
            // Each branch sets visibility both ways because a recycled row may still be hidden or
            // shown from its last item; for example, a standard of "50" shows the pair with text
            // "标准：50克/顿".
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getStandard())) {
                holder.pgItemPwaManifestion0.setVisibility(View.VISIBLE);
                holder.tvItemPwaManifestion0.setVisibility(View.VISIBLE);
                holder.tvItemPwaManifestion0.setText("标准：" + detailBean.getStandard() + "克/顿");
            } else {
                holder.pgItemPwaManifestion0.setVisibility(View.GONE);
                holder.tvItemPwaManifestion0.setVisibility(View.GONE);
            }

            // Same pattern for the deviation pair; a deviation of "12" reads "平均每顿约超量12克".
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getDeviation())) {
                holder.pgItemPwaManifestion1.setVisibility(View.VISIBLE);
                holder.tvItemPwaManifestion1.setVisibility(View.VISIBLE);
                holder.tvItemPwaManifestion1.setText("平均每顿约超量" + detailBean.getDeviation() + "克");
            } else {
                holder.pgItemPwaManifestion1.setVisibility(View.GONE);
                holder.tvItemPwaManifestion1.setVisibility(View.GONE);
            }

            // The count line has no companion view, so only the text is toggled.
            if (detailBean != null && !TextUtils.isEmpty(detailBean.getDeviationTimes())) {
                holder.tvItemPwaManifestion2.setVisibility(View.VISIBLE);
                holder.tvItemPwaManifestion2.setText("共" + detailBean.getDeviationTimes() + "顿超量");
            } else {
                holder.tvItemPwaManifestion2.setVisibility(View.GONE);
            }

            // The image and the fourth text line are always hidden by this adapter, whatever the
            // entry holds.
            holder.imgvItemPwaManifestion.setVisibility(View.GONE);
            holder.tvItemPwaManifestion3.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once per inflated row so binding only sets text and visibility.
     */
    protected class ViewHolder {
        private TextView tvItemManifestionName, pgItemPwaManifestion0, tvItemPwaManifestion0,
                tvItemPwaManifestion1, tvItemPwaManifestion2, tvItemPwaManifestion3;
        private ProgressBar pgItemPwaManifestion1;
        private ImageView imgvItemPwaManifestion;

        public ViewHolder(View convertView) {
            tvItemManifestionName = (TextView) convertView.findViewById(R.id.tv_item_manifestion_name);
            pgItemPwaManifestion0 = (TextView) convertView.findViewById(R.id.pg_item_pwa_manifestion0);
            tvItemPwaManifestion0 = (TextView) convertView.findViewById(R.id.tv_item_pwa_manifestion0);
            pgItemPwaManifestion1 = (ProgressBar) convertView.findViewById(R.id.pg_item_pwa_manifestion1);
            tvItemPwaManifestion1 = (TextView) convertView.findViewById(R.id.tv_item_pwa_manifestion1);
            tvItemPwaManifestion2 = (TextView) convertView.findViewById(R.id.tv_item_pwa_manifestion2);
            imgvItemPwaManifestion = (ImageView) convertView.findViewById(R.id.imgv_item_pwa_manifestion);
            tvItemPwaManifestion3 = (TextView) convertView.findViewById(R.id.tv_item_pwa_manifestion3);
        }
    }

}
