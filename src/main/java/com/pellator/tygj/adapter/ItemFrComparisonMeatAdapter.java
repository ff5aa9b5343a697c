/*
 * Draws a weight as a row of pieces, each worth 50 units, with at most 10 pieces. The piece count
 * is the weight divided by 50, rounded up and then capped. Each piece is a clip drawable shown in
 * full except the last, which is clipped to the leftover weight. The type value picks one of two
 * drawables. Rows carry no data of their own, so getItem returns null.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

public class ItemFrComparisonMeatAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private int weight;//重量
    private int size;
    private int type = 0;
    /**
     * Leftover weight beyond whole pieces, used only to clip the last piece.
     */
    private int remainder = 0;
    public static final int PEACE_WEIGHT = 50;

    public ItemFrComparisonMeatAdapter(Context context, int weight, int type) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.weight = weight;
        this.type = type;
        // For example, 120 gives remainder 20 and 3 pieces, 100 gives remainder 0 and 2 pieces,
        // and 0 gives no rows.
        remainder = weight % PEACE_WEIGHT;
        if (remainder > 0) {
            size = weight / PEACE_WEIGHT + 1;
        } else {
            size = weight / PEACE_WEIGHT;
        }
        // Caps the row at 10 pieces: 600 would need 12 and is limited to 10.
        if (size > 10) {
            size = 10;
        }
    }

    /**
     * Repeats the constructor's arithmetic, then redraws with the new count and clip.
     */
    public void setWeight(int weight, int type) {
        this.weight = weight;
        this.type = type;
        remainder = weight % PEACE_WEIGHT;
        if (remainder > 0) {
            size = weight / PEACE_WEIGHT + 1;
        } else {
            size = weight / PEACE_WEIGHT;
        }
        if (size > 10) {
            size = 10;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fr_comparison_meat, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        AutoUtils.auto(convertView);
        initializeViews((ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(final ViewHolder holder, final int position) {
        if (type == 0) {
            // The background is reassigned on every bind, so the level set below applies to this
            // row's drawable and not to one left over from a recycled row.
            holder.tvItemFrComparisonMeat.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comp_meat_item0));
        } else {
            holder.tvItemFrComparisonMeat.setBackground(context.getResources().getDrawable(R.drawable.clip_fr_comp_meat_item1));
        }
        // The cast needs both drawable resources to be clip drawables.
        ClipDrawable cd = (ClipDrawable) holder.tvItemFrComparisonMeat.getBackground();
        // Level 10000 is a clip drawable's full level, so every piece but the last is drawn whole.
        if (position != size - 1) {
            cd.setLevel(10000);
        } else {
            if (remainder > 0) {
                if (remainder < PEACE_WEIGHT) {
                    // The last piece is clipped to its share of 50, so a remainder of 20 gives
                    // level 4000. When the count is capped, the tenth piece still uses this
                    // remainder: 520 draws it at 4000.
                    cd.setLevel(remainder * 10000 / PEACE_WEIGHT);
                }
            } else {
                // An exact multiple of 50 leaves no remainder, so the last piece is drawn whole
                // too.
                cd.setLevel(10000);
            }
        }
    }

    protected class ViewHolder {
        private TextView tvItemFrComparisonMeat;

        public ViewHolder(View view) {
            tvItemFrComparisonMeat = (TextView) view.findViewById(R.id.tv_item_fr_comparison_meat);
        }
    }

}
