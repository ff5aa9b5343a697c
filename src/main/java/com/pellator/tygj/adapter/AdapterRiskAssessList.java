package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.Map;

/**
 * 风险评估疾病列表：图标和名称（同 AdapterGridViewInspectionPlan）
 */
public class AdapterRiskAssessList extends AdapterGridViewInspectionPlan {

    public AdapterRiskAssessList(String[] names, Map<String, Integer> imgMap, Context context) {
        super(imgMap, names, context);
    }
}
