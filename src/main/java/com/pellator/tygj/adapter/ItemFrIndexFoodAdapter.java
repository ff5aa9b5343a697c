/*
 * Shows foods as a grid of CheckBoxes whose text, background and checked state come from FrFood
 * items. A tick writes straight back into its FrFood. The caller's list therefore records what is
 * chosen, and that record survives scrolling and recycling.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pellator.tygj.R;

import java.util.List;

/**
 * 饮食记录首页的食材网格：每格一个可勾选的食材，勾选状态存在食材上
 */
public class ItemFrIndexFoodAdapter extends ListBaseAdapter<ItemFrIndexFoodAdapter.FrFood> {

    public ItemFrIndexFoodAdapter(Context context, List<FrFood> objects) {
        super(context, objects);
    }

    /**
     * Swaps in a new list by reference and redraws; later ticks write into the new list's items.
     */
    public void setObjects(List<FrFood> objects) {
        this.list = objects;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(convertView, R.layout.item_fr_index_food, parent);
        CheckBox cbItemFrIndexFood = (CheckBox) convertView.findViewById(R.id.cb_item_fr_index_food);
        final FrFood food = getItem(position);
        // The old listener must be removed first. A recycled CheckBox still holds a listener for
        // its previous food, and setChecked below would otherwise copy this food's state into that
        // food.
        cbItemFrIndexFood.setOnCheckedChangeListener(null);
        cbItemFrIndexFood.setText(food.getName());
        cbItemFrIndexFood.setBackgroundResource(food.getBgId());
        cbItemFrIndexFood.setChecked(food.isSelected());
        cbItemFrIndexFood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                food.setSelected(isChecked);
            }
        });
        return convertView;
    }

    /**
     * 一种食材：背景图（选中和未选中两种状态）、名称和是否选中
     */
    public static class FrFood {
        /**
         * Drawable resource id, set as the CheckBox background on every bind.
         */
        private int bgId;
        private String name;
        private boolean selected;

        public int getBgId() {
            return bgId;
        }

        public void setBgId(int bgId) {
            this.bgId = bgId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
