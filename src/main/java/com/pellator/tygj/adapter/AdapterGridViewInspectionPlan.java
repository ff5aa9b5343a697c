/*
 * Shows a fixed list of names, each with the icon mapped to it, through the base adapter's
 * iconName helper. Every cell uses the layout in cellLayoutId, which subclasses replace in their
 * constructor before any view is made.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pellator.tygj.R;

import java.util.Arrays;
import java.util.Map;

/**
 * 检查项目网格：每格一个图标和名称（名称在 R.id.name_text，点击时按名称跳转）
 * names gives the order; imgMap gives each name's icon.
 * Each cell is the icon above a one-line name, so all cells have one height and the grid, sized by its first
 * row, shows every row.
 */
public class AdapterGridViewInspectionPlan extends ListBaseAdapter<String> {

    private Map<String, Integer> imgMap;
    /** 格子的布局（item_icon_above_name）；列表的子类换成一行的 item_icon_name */
    protected int cellLayoutId = R.layout.item_icon_above_name;

    public AdapterGridViewInspectionPlan(Map<String, Integer> imgMap, String[] names, Context context) {
        super(context, Arrays.asList(names));
        this.imgMap = imgMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getItem(position);
        // The icon is looked up by name on every bind, so changes to the same imgMap object show
        // up on the next redraw.
        return iconName(cellLayoutId, convertView, parent, imgMap.get(name), name);
    }
}
