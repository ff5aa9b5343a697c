/*
 * Fills one row from the item_drink_bottle layout with a BottleBean: the amount appears as text,
 * and the bottle background and text color switch between a drunk and a not-drunk look.
 */
package com.pellator.tygj.fragment.drink;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

public class DrinkHolder extends BaseViewHolder<BottleBean> {
    private TextView tv_drink_amount;
    private ImageView iv_bottle;
    private DrinkAdapter.onItemClickListener onItemClickListener;

    /**
     * Looks up both views once here, and setData relies on them.
     */
    public DrinkHolder(ViewGroup parent, DrinkAdapter.onItemClickListener onItemClickListener) {
        super(parent, R.layout.item_drink_bottle);
        iv_bottle = $(R.id.iv_bottle);
        tv_drink_amount = $(R.id.tv_drink_amount);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only scales the given view and does not look up tv_drink_amount or iv_bottle.
     */
    public DrinkHolder(View itemView) {
        super(itemView);
        AutoUtils.autoSize(itemView);
    }

    public void setData(BottleBean data) {
        int everyBottleNumner = data.getEveryBottleNumner();
        // For example, an amount of 250 shows as 250ml.
        tv_drink_amount.setText(everyBottleNumner+"ml");
        boolean drink = data.isDrink();
        // Both branches set the background and the color, so a reused row never keeps the previous
        // item's look.
        if (drink) {
            iv_bottle.setBackground(getContext().getResources().getDrawable(R.drawable.item_drinked));
            tv_drink_amount.setTextColor(getContext().getResources().getColor(R.color.textColor_blue1));
        } else {
            iv_bottle.setBackground(getContext().getResources().getDrawable(R.drawable.item_nodrink));
            tv_drink_amount.setTextColor(getContext().getResources().getColor(R.color.textColor_gray));
        }
    }
}
