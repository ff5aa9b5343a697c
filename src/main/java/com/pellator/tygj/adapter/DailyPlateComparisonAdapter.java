/*
 * Binds one row per daily food record, drawing each record's plate as bars and markers measured
 * against a single reference record passed in at construction. getView gets a view holder, either
 * by inflating layout_fr_comparison or by reading a recycled row's tag. It builds a fresh meat
 * adapter for that row and then hands off to initializeViews. initializeViews colours and clips
 * the coarse-grain and vegetable bars, attaches the meat grid, and flags egg, bean, nut, milk, oil
 * and salt. Rows whose coarse ratio is -1 show only the empty notice, and setObjects swaps the
 * whole list and triggers a redraw.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.FoodRecordComparisonEntity;

import java.util.ArrayList;
import java.util.List;

public class DailyPlateComparisonAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Reference record every row is compared with: its coarse ratio selects the acceptable band,
     * its vegetables ratio is the divisor for the vegetable bar, and its meat weight decides the
     * meat type.
     */
    private FoodRecordComparisonEntity reEntity;
    /**
     * Holds only the adapter most recently built in getView; initializeViews reads it right after,
     * so the two calls must stay back to back within one getView.
     */
    private ItemFrComparisonMeatAdapter meatAdapter;
    private List<FoodRecordComparisonEntity> objects = new ArrayList<FoodRecordComparisonEntity>();

    public DailyPlateComparisonAdapter(Context context, List<FoodRecordComparisonEntity> objects, FoodRecordComparisonEntity reEntity) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so later changes to it show up on the next bind.
        this.objects = objects;
        this.reEntity = reEntity;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the attached list view to
     * rebind every row.
     */
    public void setObjects(List<FoodRecordComparisonEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the count is simply the list size.
        return objects.size();
    }

    @Override
    public FoodRecordComparisonEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Meat type is 1 only when this row's meat weight is strictly greater than the reference
        // weight. For example, row 120 against reference 100 gives 1, while 100 against 100 gives
        // 0.
        int type = 0;
        if (objects.get(position).getMeatWeight() > reEntity.getMeatWeight()) type = 1;

        ViewHolder holder;
        // A new meatAdapter is created here for the row being bound. This
        // must happen before initializeViews, which attaches that field to the row's grid.
        if (convertView == null) {
            // Inflated without a parent; the holder is built once per new row and stored as the
            // tag for reuse.
            convertView = layoutInflater.inflate(R.layout.layout_fr_comparison, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            meatAdapter = new ItemFrComparisonMeatAdapter(context, objects.get(position).getMeatWeight(), type);
        } else {
            // Recycled rows reuse their cached holder, but the meat adapter is still rebuilt for
            // the current position.
            holder = (ViewHolder) convertView.getTag();
            meatAdapter = new ItemFrComparisonMeatAdapter(context, objects.get(position).getMeatWeight(), type);
        }
        // Applied on every bind, whether the row is new or recycled.
        AutoUtils.auto(convertView);
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(FoodRecordComparisonEntity object, ViewHolder holder, int position) {
        if (object != null) {
            // The date view is only touched when the record has a non-empty date.
            if(!TextUtils.isEmpty(object.getMeasureDate())){
                holder.tvFrComparisonDate.setVisibility(View.VISIBLE);
                holder.tvFrComparisonDate.setText(object.getMeasureDate());
            }
            // -1 marks a record with no plate data. Any other value hides the empty notice and
            // draws the full plate.
            if (object.getCoarseRatio() != -1) {
                holder.tvFrComparisonEmpty.setVisibility(View.GONE);
                // The reference coarse ratio picks the band that counts as acceptable: 25 accepts
                // 20–40, 50 accepts 25–75, and any other value accepts 40–70. Inside the band the
                // bar uses the coarse drawable, outside it the red one; for example, with
                // reference 50 a row of 80 is outside 25–75, so it turns red.
                if (reEntity.getCoarseRatio() == 25) {
                    if (object.getCoarseRatio() >= 20 && object.getCoarseRatio() <= 40)
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                    else
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                } else if (reEntity.getCoarseRatio() == 50) {
                    if (object.getCoarseRatio() >= 25 && object.getCoarseRatio() <= 75)
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                    else
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                } else {
                    if (object.getCoarseRatio() >= 40 && object.getCoarseRatio() <= 70)
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                    else
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                }
                // The cast assumes both coarse drawables are ClipDrawable. Clip levels run 0 to
                // 10000, so a percentage times 100 fills that share; ratio 30 gives level 3000, a
                // bar 30% full.
                ClipDrawable cdCoarse = (ClipDrawable) holder.tvFrComparizonCoarse.getBackground();
                cdCoarse.setLevel(object.getCoarseRatio() * 100);
                // Vegetables as a whole percent of the reference, by integer division, so the
                // reference ratio must be non-zero. For example, 40 against 50 gives 80 and a clip
                // level of 8000.
                int vegRatio = object.getVegetablesRatio() * 100 / reEntity.getVegetablesRatio();
                // Only an exact 100 uses the plain shape; any other value, under or over, gets the
                // red clip bar.
                if (vegRatio != 100) {
                    holder.tvFrComparizonVegetables.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                    ClipDrawable cdVegetables = (ClipDrawable) holder.tvFrComparizonVegetables.getBackground();
                    cdVegetables.setLevel(vegRatio * 100);
                } else {
                    holder.tvFrComparizonVegetables.setBackground(context.getResources().getDrawable(R.drawable.shape_fr_comparison_tiny));
                }

                // The grid takes the adapter built for this row in getView, carrying its meat
                // weight and type.
                holder.gvFrComparison.setAdapter(meatAdapter);

                // Egg, bean, nut and milk all follow one rule. A value of 0 shows the grey label
                // on the neutral shape; any other value shows a white question mark on the red
                // shape.
                if (object.getEgg() == 0) {
                    holder.tvFrComparisonEgg.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonEgg.setText("蛋");
                    holder.tvFrComparisonEgg.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonEgg.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonEgg.setText("？");
                    holder.tvFrComparisonEgg.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (object.getBean() == 0) {
                    holder.tvFrComparisonBean.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonBean.setText("豆");
                    holder.tvFrComparisonBean.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonBean.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonBean.setText("？");
                    holder.tvFrComparisonBean.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (object.getNut() == 0) {
                    holder.tvFrComparisonNut.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonNut.setText("坚");
                    holder.tvFrComparisonNut.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonNut.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonNut.setText("？");
                    holder.tvFrComparisonNut.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (object.getMilk() == 0) {
                    holder.tvFrComparisonMilk.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonMilk.setText("奶");
                    holder.tvFrComparisonMilk.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonMilk.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonMilk.setText("？");
                    holder.tvFrComparisonMilk.setTextColor(context.getResources().getColor(R.color.white));
                }

                // Oil and salt change only background and text colour, keeping whatever text the
                // layout gives them.
                if (object.getOil() == 0) {
                    holder.tvFrComparisonOil.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonOil.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonOil.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonOil.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (object.getSalt() == 0) {
                    holder.tvFrComparisonSalt.setBackground(context.getResources().getDrawable(R.drawable.shape_dialog_save_risk_assess));
                    holder.tvFrComparisonSalt.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
                } else {
                    holder.tvFrComparisonSalt.setBackground(context.getResources().getDrawable(R.drawable.shape_red_40px));
                    holder.tvFrComparisonSalt.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            else {
                // With coarse ratio -1 none of the plate views are updated; only the empty notice
                // is shown.
                holder.tvFrComparisonEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up every row child once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    protected class ViewHolder {
        private TextView tvFrComparisonDate;
        private RelativeLayout rlFrComparison0;
        private TextView tvFrComparizonCoarse;
        private RelativeLayout rlFrComparison1;
        private GridView gvFrComparison;
        private RelativeLayout rlFrComparison2;
        private TextView tvFrComparizonVegetables;
        private LinearLayout llFrComparisonOther;
        private TextView tvFrComparisonEgg;
        private TextView tvFrComparisonBean;
        private TextView tvFrComparisonNut;
        private TextView tvFrComparisonMilk;
        private LinearLayout llFrComparisonOilSalt;
        private TextView tvFrComparisonOil;
        private TextView tvFrComparisonSalt;
        private TextView tvFrComparisonEmpty;

        public ViewHolder(View view) {
            tvFrComparisonDate = (TextView) view.findViewById(R.id.tv_fr_comparison_date);
            rlFrComparison0 = (RelativeLayout) view.findViewById(R.id.rl_fr_comparison0);
            tvFrComparizonCoarse = (TextView) view.findViewById(R.id.tv_fr_comparizon_coarse);
            rlFrComparison1 = (RelativeLayout) view.findViewById(R.id.rl_fr_comparison1);
            gvFrComparison = (GridView) view.findViewById(R.id.gv_fr_comparison);
            rlFrComparison2 = (RelativeLayout) view.findViewById(R.id.rl_fr_comparison2);
            tvFrComparizonVegetables = (TextView) view.findViewById(R.id.tv_fr_comparizon_vegetables);
            llFrComparisonOther = (LinearLayout) view.findViewById(R.id.ll_fr_comparison_other);
            tvFrComparisonEgg = (TextView) view.findViewById(R.id.tv_fr_comparison_egg);
            tvFrComparisonBean = (TextView) view.findViewById(R.id.tv_fr_comparison_bean);
            tvFrComparisonNut = (TextView) view.findViewById(R.id.tv_fr_comparison_nut);
            tvFrComparisonMilk = (TextView) view.findViewById(R.id.tv_fr_comparison_milk);
            llFrComparisonOilSalt = (LinearLayout) view.findViewById(R.id.ll_fr_comparison_oil_salt);
            tvFrComparisonOil = (TextView) view.findViewById(R.id.tv_fr_comparison_oil);
            tvFrComparisonSalt = (TextView) view.findViewById(R.id.tv_fr_comparison_salt);
            tvFrComparisonEmpty = (TextView) view.findViewById(R.id.tv_fr_comparison_empty);
        }
    }

}
