package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Map;

/**
 * 检查项目网格：每格一个图标和名称（名称在 R.id.name_text，点击时按名称跳转）
 * names gives the order; imgMap gives each name's icon.
 */
public class AdapterGridViewInspectionPlan extends ListBaseAdapter<String> {

    private Map<String, Integer> imgMap;

    public AdapterGridViewInspectionPlan(Map<String, Integer> imgMap, String[] names, Context context) {
        super(context, Arrays.asList(names));
        this.imgMap = imgMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getItem(position);
        return iconName(convertView, parent, imgMap.get(name), name);
    }
}
