/*
 * Lists cookbook dishes with a preference label and a recommended amount per meal. For each row,
 * initializeViews gives that one dish and the current total calories to a shared StapleFoodBean
 * and calls getRecommendWOfNew(0). It then reads the recommended range and weight back from the
 * dish itself. setObjects and setAllKcal replace the data and refresh the list, so every visible
 * row is recalculated against the new total.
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
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class TestItemEatHowMuchAdapter extends BaseAdapter {
    private List<Cookbook> objects = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Total calorie budget passed to every row's calculation; setAllKcal changes it and redraws
     * all rows.
     */
    private double allKcal = 0;
    /**
     * One helper shared by all rows and reconfigured for each row, so each row's set-then-compute
     * sequence must finish before the next row starts.
     */
    private StapleFoodBean sfBean;

    public TestItemEatHowMuchAdapter(Context context, List<Cookbook> objects, double allKcal) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.allKcal = allKcal;
        sfBean = new StapleFoodBean(context);
    }

    public void setObjects(List<Cookbook> allCook) {
        this.objects = allCook;
        notifyDataSetChanged();
    }

    public void setAllKcal(double allKcal) {
        this.allKcal = allKcal;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Cookbook getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.test_item_eat_how_much, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Scaling runs on every bind, recycled rows included.
        AutoUtils.autoSize(convertView);
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(Cookbook object, ViewHolder holder) {

        holder.tvName.setText(object.getName());
        String levelText = "";
        int levelColor = context.getResources().getColor(R.color.textColor_gray);
        // A non-empty level must be base-10 integer text, or Integer.parseInt throws
        // NumberFormatException. Level 1, level 2 and level 3 or above each get their own label
        // and color. Levels of 0 or below keep an empty label in gray.
        if (!TextUtils.isEmpty(object.getLevel())) {
            int level = Integer.parseInt(object.getLevel());
            if (level == 1) {
                levelText = "优选";
                levelColor = context.getResources().getColor(R.color.circle_green);
            } else if (level == 2) {
                levelText = "次选";
                levelColor = context.getResources().getColor(R.color.report_details_middle1);
            } else if (level >= 3) {
                levelText = "禁选";
                levelColor = context.getResources().getColor(R.color.report_details_high0);
            }
        }
        holder.tvLevel.setText(levelText);
        holder.tvLevel.setTextColor(levelColor);

        // The bean gets a one-item list so its calculation covers only this dish. Range and weight
        // are read from the dish after the call, so the order must stay: set foods, set the total,
        // compute, then read.
        List<Cookbook> cbList = new ArrayList<>();
        cbList.add(object);
        sfBean.setStapleFoods(cbList);
        sfBean.setTotalKcal(allKcal);
        sfBean.getRecommendWOfNew(0);
        holder.tvRange.setText(object.getRecommendRange());
        int weight = object.getRecommendW();
        // The weight is shown as an integer with a per-meal gram suffix; for example, 150 gives
        // "150克/顿".
        holder.tvWeight.setText(String.valueOf(weight) + "克/顿");
    }

    protected class ViewHolder {
        private TextView tvName, tvLevel, tvRange, tvWeight;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvLevel = (TextView) view.findViewById(R.id.tv_level);
            tvRange = (TextView) view.findViewById(R.id.tv_range);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
        }
    }
}
