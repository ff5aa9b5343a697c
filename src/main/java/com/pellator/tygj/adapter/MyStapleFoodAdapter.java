/*
 * Lists staple foods in a ListView, with the weight to eat for each. getView reuses rows through a
 * ViewHolder tag and computes each Cookbook's grams from the daily calorie total passed to the
 * constructor. setData swaps the list and refreshes.
 */
package com.pellator.tygj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class MyStapleFoodAdapter extends BaseAdapter {
    private List<Cookbook> list;
    /**
     * This boxed daily calorie total is unboxed in getView, so it must not be null when rows are
     * drawn.
     */
    private Double totalCal;

    public MyStapleFoodAdapter(List<Cookbook> list, Double totalCal) {
        this.list = list;
        this.totalCal = totalCal;
    }

    public void setData(ArrayList<Cookbook> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_fruit, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tv_fruit_name = (TextView) convertView.findViewById(R.id.tv_fruit_name);
            viewHolder.tv_fruit_weight = (TextView) convertView.findViewById(R.id.tv_fruit_weight);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Cookbook cookbook = list.get(position);
        String name = cookbook.getName();
        String recommendKcal = cookbook.getRecommendKcal();
        // The meal budget is a third of totalCal. It is cut to half for "25%-50%" and to three
        // quarters for "50%-75%", and any other label keeps the full third. For example, totalCal
        // 1800 gives 600, and "25%-50%" lowers that to 300.
        double portion = totalCal / 3;//总热量除以三
        if ("25%-50%".equals(recommendKcal)) {
            portion = portion * 0.5;
        } else if ("50%-75%".equals(recommendKcal)) {
            portion = portion * 0.75;
        }
        // Scales the food's reference weight by how many of its energy units fit the budget. For
        // example, 300 kcal with energyKcal 150 per allWeight 100 gives 200 grams, and the int
        // cast then drops any fraction.
        double grams = (portion / cookbook.getEnergyKcal()) * cookbook.getAllWeight();//克数
        viewHolder.tv_fruit_name.setText(name);
        viewHolder.tv_fruit_weight.setText((int)grams + "g");
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_fruit_name;//名称
        public TextView tv_fruit_weight;//重量

    }
}
