/*
 * Reuses the grid adapter for a list by swapping in the one-row layout.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import com.pellator.tygj.R;

import java.util.Map;

/**
 * 风险评估疾病列表：图标和名称（同 AdapterGridViewInspectionPlan，行是图标在左的 item_icon_name）
 */
public class AdapterRiskAssessList extends AdapterGridViewInspectionPlan {

    public AdapterRiskAssessList(String[] names, Map<String, Integer> imgMap, Context context) {
        super(imgMap, names, context);
        // This is set after super returns, which is early enough because no view is built during
        // construction.
        cellLayoutId = R.layout.item_icon_name;
    }
}
