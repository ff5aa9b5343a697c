package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮食记录首页的食材网格：每格一个可勾选的食材，勾选状态存在食材上
 */
public class ItemFrIndexFoodAdapter extends BaseAdapter {

    private List<FrFood> objects = new ArrayList<FrFood>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ItemFrIndexFoodAdapter(Context context, List<FrFood> objects) {
        this.context = context;
        this.objects = objects;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setObjects(List<FrFood> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public FrFood getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fr_index_food, parent, false);
            AutoUtils.autoSize(convertView);
        }
        CheckBox cbItemFrIndexFood = (CheckBox) convertView.findViewById(R.id.cb_item_fr_index_food);
        final FrFood food = getItem(position);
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
