/*
 * Renders the weekly diet assessment. Each report module gets one row with a numbered name, an
 * optional level warning and two nested lists: one of the module's shows and one of its harms.
 * Each bind creates fresh nested adapters from the module being shown. Only the newest adapter of
 * each kind is kept, in two fields shared by all rows.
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
import com.pellator.tygj.bean.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周膳食评估
 */

public class ItemPlateWeekAssessAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference from the caller; this class offers no setter to replace it.
     */
    private List<ReportBean.ModulesBean> objects = new ArrayList<>();

    public ItemPlateWeekAssessAdapter(Context context, List<ReportBean.ModulesBean> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ReportBean.ModulesBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        // The holder is created once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_plate_week_assess, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // the adapters are only created for modules that have shows or harms
            if (pwaAdapter != null) {
                pwaAdapter.notifyDataSetChanged();
            }
            if (harmsAdapter != null) {
                harmsAdapter.notifyDataSetChanged();
            }
        }

        // Nested lists are built from this module's shows and harms on every bind, so a recycled
        // row drops the ones of its earlier module. A null or empty list hides both the title and
        // its list.
        if (getItem(position).getShows() != null && getItem(position).getShows().size() != 0) {
            holder.tvTitleShows.setVisibility(View.VISIBLE);
            holder.lvItemPwaManifestation.setVisibility(View.VISIBLE);
            // The new adapter replaces whatever this nested list held for the row's earlier
            // module. It is also stored in the shared pwaAdapter field.
            pwaAdapter = new ItemPwaManifestionAdapter(context, getItem(position).getShows());
            holder.lvItemPwaManifestation.setAdapter(pwaAdapter);
        } else {
            holder.tvTitleShows.setVisibility(View.GONE);
            holder.lvItemPwaManifestation.setVisibility(View.GONE);
        }
        // Harms follow the same rule as shows but are checked independently, so a row can show
        // either list, both or neither.
        if (getItem(position).getHarms() != null && getItem(position).getHarms().size() != 0) {
            holder.tvTitleHarms.setVisibility(View.VISIBLE);
            holder.lvItemPwaHarm.setVisibility(View.VISIBLE);
            harmsAdapter = new ItemPlateAssessHarmsAdapter(context, getItem(position).getHarms());
            holder.lvItemPwaHarm.setAdapter(harmsAdapter);
        } else {
            holder.tvTitleHarms.setVisibility(View.GONE);
            holder.lvItemPwaHarm.setVisibility(View.GONE);
        }
        AutoUtils.autoSize(convertView);

        initializeViews(getItem(position), holder, position);

        return convertView;
    }

    /**
     * Each field holds the adapter from the most recently bound row that had that kind of data;
     * all rows share them.
     */
    private ItemPwaManifestionAdapter pwaAdapter;
    private ItemPlateAssessHarmsAdapter harmsAdapter;

    /**
     * For position 0 and a module named X, the title reads "1.X". The warning shows the level text
     * and is hidden when the level is null or empty. A null module leaves the name and warning
     * views unchanged.
     */
    private void initializeViews(ReportBean.ModulesBean object, final ViewHolder holder, int position) {
        if (object != null) {
            holder.tvItemPwaName.setText((position + 1) + "." + object.getName());
            if (!TextUtils.isEmpty(object.getLevel())) {
                holder.tvItemPwaWarning.setVisibility(View.VISIBLE);
                holder.tvItemPwaWarning.setText(object.getLevel());
            } else {
                holder.tvItemPwaWarning.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Built once per inflated row. The two nested list views get their adapters in getView, not
     * here.
     */
    protected class ViewHolder {
        private TextView tvItemPwaName;
        private TextView tvItemPwaWarning;
        private TextView tvTitleShows;
        private MyListView lvItemPwaManifestation;
        private TextView tvTitleHarms;
        private MyListView lvItemPwaHarm;


        public ViewHolder(View view) {
            tvItemPwaName = (TextView) view.findViewById(R.id.tv_item_pwa_name);
            tvItemPwaWarning = (TextView) view.findViewById(R.id.tv_item_pwa_warning);
            tvTitleShows = (TextView) view.findViewById(R.id.tv_title_shows);
            lvItemPwaManifestation = (MyListView) view.findViewById(R.id.lv_item_pwa_manifestation);
            tvTitleHarms = (TextView) view.findViewById(R.id.tv_title_harms);
            lvItemPwaHarm = (MyListView) view.findViewById(R.id.lv_item_pwa_harm);

        }
    }


}
