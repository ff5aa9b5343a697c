/*
 * Shows one row per HistoryData through the base helper titleContent; HistoryData is a plain
 * public holder that callers fill field by field.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 步数历史：每行日子（今天、昨天或星期）、日期和步数
 */
public class StepHistoryTaskAdapter extends ListBaseAdapter<StepHistoryTaskAdapter.HistoryData> {

    public StepHistoryTaskAdapter(Context context, List<HistoryData> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryData data = getItem(position);
        // Day and date are joined by one space to form the title, so day A and date B give A B; a
        // null field prints as null.
        return titleContent(convertView, parent, data.day + " " + data.date, data.stepNum);
    }

    /**
     * 一天的步数
     */
    public static class HistoryData {
        public String day;
        public String date;
        public String stepNum;
    }
}
