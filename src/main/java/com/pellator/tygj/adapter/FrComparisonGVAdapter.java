/*
 * Binds a list of FoodRecordComparisonEntity rows into a comparison layout where row 0 acts as the
 * reference and later rows are judged against it. getView inflates or reuses a row, builds a new
 * meat-grid adapter into the shared meatAdapter field, then calls initializeViews, which reads
 * that field, so the field must be assigned first. Coarse and vegetable ratios are drawn as
 * ClipDrawable fills, scaled from a 0–100 ratio to the 0–10000 level range, and a ratio outside
 * the allowed band switches the bar to a red drawable. Egg, bean, nut, milk, oil and salt cells
 * switch between a neutral and a red style depending on whether their value is zero.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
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

/**
 * 杂粮饮食结构比对GV的adapter
 *
 */
public class FrComparisonGVAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The default empty list is replaced by the constructor argument, and getCount reads its size
     * directly.
     */
    private List<FoodRecordComparisonEntity> objects = new ArrayList<>();
    /**
     * Written by getView on each bind and read by initializeViews right after, so it holds the
     * adapter for the row currently being bound.
     */
    private ItemFrComparisonMeatAdapter meatAdapter;

    public FrComparisonGVAdapter(Context context, List<FoodRecordComparisonEntity> objects) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    /**
     * Swaps the list reference rather than copying it, then asks the grid to rebind every row.
     */
    public void setObjects(List<FoodRecordComparisonEntity> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public FoodRecordComparisonEntity getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // type stays 0 except for row 1 when its meat weight is larger than row 0's; weights 100
        // and 150 give type 1 for row 1, while 150 and 100 give 0.
        int type = 0;
        // position is tested first, so objects.get(1) is reached only while row 1 is being bound,
        // when the list holds at least two entries.
        if (position == 1 && objects.get(1).getMeatWeight() > objects.get(0).getMeatWeight()) {
            type = 1;
        }
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_* attributes from the XML are not
            // turned into layout params.
            convertView = layoutInflater.inflate(R.layout.layout_fr_comparison, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Every bind, fresh or recycled, creates a meatAdapter of its own for this row's
            // weight and type, so no two grids share one adapter.
            meatAdapter = new ItemFrComparisonMeatAdapter(context, objects.get(position).getMeatWeight(), type);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The holder comes from the recycled view's tag, but the meat adapter is rebuilt
            // because its weight and type belong to the new position.
            meatAdapter = new ItemFrComparisonMeatAdapter(context, objects.get(position).getMeatWeight(), type);
        }
        AutoUtils.auto(convertView);
        initializeViews(getItem(position), holder, position);
        return convertView;
    }

    /**
     * Styles one row; a null entity leaves the view untouched, including any styling from the row
     * it showed before being recycled.
     */
    private void initializeViews(FoodRecordComparisonEntity object, ViewHolder holder, int position) {
        if (object != null) {
            //杂粮结构比
            if (position == 0) {
                // Row 0 is the reference: its coarse bar always uses the normal clip drawable, and
                // its vegetable cell uses the plain tiny shape rather than a red clip.
                holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                holder.tvFrComparizonVegetables.setBackground(context.getResources().getDrawable(R.drawable.shape_fr_comparison_tiny));
            } else {
                // The allowed coarse band for later rows depends on row 0: a reference ratio of
                // exactly 25 allows 20..40, and any other reference allows 25..75, both inclusive.
                // With reference 25 a ratio of 45 turns red; with reference 50 it stays normal.
                if (objects.get(0).getCoarseRatio() == 25) {
                    if (object.getCoarseRatio() >= 20 && object.getCoarseRatio() <= 40) {
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                    } else {
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                    }
                } else {
                    if (object.getCoarseRatio() >= 25 && object.getCoarseRatio() <= 75) {
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_coarse));
                    } else {
                        holder.tvFrComparizonCoarse.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                    }
                }
                // Any value other than exactly 100 shows a red bar filled to the ratio, so 60
                // gives level 6000, a 60% fill; exactly 100 shows the plain shape instead of a
                // full bar.
                if (object.getVegetablesRatio() != 100) {
                    holder.tvFrComparizonVegetables.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comparison_red));
                    // The cast relies on the drawable set on the line above being a ClipDrawable;
                    // the plain-shape branch never reaches it.
                    ClipDrawable cdVegetables = (ClipDrawable) holder.tvFrComparizonVegetables.getBackground();
                    cdVegetables.setLevel(object.getVegetablesRatio() * 100);
                } else {
                    holder.tvFrComparizonVegetables.setBackground(context.getResources().getDrawable(R.drawable.shape_fr_comparison_tiny));
                }
            }
            // Every branch above sets the coarse background from a clip drawable, and this cast
            // depends on that. ratio * 100 maps 0..100 onto the 0..10000 level range, so 35
            // becomes 3500.
            ClipDrawable cdCoarse = (ClipDrawable) holder.tvFrComparizonCoarse.getBackground();
            cdCoarse.setLevel(object.getCoarseRatio() * 100);
            //杂粮肉量

            holder.gvFrComparison.setAdapter(meatAdapter);
            //杂粮其他
            if (object.getEgg() == 0) {
                // A zero egg value shows the neutral style with the cell's own label. Any non-zero
                // value, negatives included, shows a red cell with a question mark. Bean, nut and
                // milk below follow the same pattern.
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
            // Oil and salt change only background and text colour; their text stays as the layout
            // defines it.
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
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    protected class ViewHolder {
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

        public ViewHolder(View view) {
            super();
            this.rlFrComparison0 = ((RelativeLayout) view.findViewById(R.id.rl_fr_comparison0));
            this.tvFrComparizonCoarse = ((TextView) view.findViewById(R.id.tv_fr_comparizon_coarse));
            this.rlFrComparison1 = ((RelativeLayout) view.findViewById(R.id.rl_fr_comparison1));
            this.gvFrComparison = ((GridView) view.findViewById(R.id.gv_fr_comparison));
            this.rlFrComparison2 = ((RelativeLayout) view.findViewById(R.id.rl_fr_comparison2));
            this.tvFrComparizonVegetables = ((TextView) view.findViewById(R.id.tv_fr_comparizon_vegetables));
            this.llFrComparisonOther = ((LinearLayout) view.findViewById(R.id.ll_fr_comparison_other));
            this.tvFrComparisonEgg = ((TextView) view.findViewById(R.id.tv_fr_comparison_egg));
            this.tvFrComparisonBean = ((TextView) view.findViewById(R.id.tv_fr_comparison_bean));
            this.tvFrComparisonNut = ((TextView) view.findViewById(R.id.tv_fr_comparison_nut));
            this.tvFrComparisonMilk = ((TextView) view.findViewById(R.id.tv_fr_comparison_milk));
            this.llFrComparisonOilSalt = ((LinearLayout) view.findViewById(R.id.ll_fr_comparison_oil_salt));
            this.tvFrComparisonOil = ((TextView) view.findViewById(R.id.tv_fr_comparison_oil));
            this.tvFrComparisonSalt = ((TextView) view.findViewById(R.id.tv_fr_comparison_salt));
        }
    }
}
