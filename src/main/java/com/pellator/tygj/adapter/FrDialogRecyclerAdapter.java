/*
 * Shows a weight as a row of image blocks of 50 units each, with the last block partly filled
 * through its ClipDrawable level. getItemCount derives the block count from weight,
 * onBindViewHolder sets each block's fill, and setWeight replaces the weight and rebinds all
 * items.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellator.tygj.R;

public class FrDialogRecyclerAdapter extends RecyclerView.Adapter<FrDialogRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private int weight;

    public FrDialogRecyclerAdapter(Context context, int weight) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.weight = weight;
    }


    public void setWeight(int weight) {
        this.weight = weight;
        notifyDataSetChanged();
    }

    @Override
    public FrDialogRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_fr_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imgvItemFrDialog = (ImageView) view.findViewById(R.id.imgv_item_fr_dialog);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FrDialogRecyclerAdapter.ViewHolder holder, int position) {
        // Reset on every bind so that a recycled holder is always shown.
        holder.imgvItemFrDialog.setVisibility(View.VISIBLE);
        ClipDrawable cd = ((ClipDrawable) holder.imgvItemFrDialog.getBackground());
        // every item is a full 50 g block except possibly the last one
        int level = 10000;
        if (position == getItemCount() - 1) {
            // For weight 120 there are 3 blocks, and the last has w = 20, giving level 20 * 10000
            // / 50 = 4000, a 40% fill.
            int w = weight % 50;
            level = w * 10000 / 50;
            // A remainder of 0 means the weight is an exact multiple of 50, as 100 giving two
            // blocks, so the last block is drawn full rather than empty.
            if (w == 0) {
                level = 10000;
            }
        }
        cd.setLevel(level);
        holder.imgvItemFrDialog.setBackground(cd);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Rounds weight / 50 up: 120 gives 3, 100 gives 2, and 0 gives no items.
        count = weight / 50;
        if (weight % 50 > 0) {
            ++count;
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgvItemFrDialog;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
