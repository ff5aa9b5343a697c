/*
 * Hands the period strings to NoticeContentManageAdapter unchanged, only giving the list its own
 * type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 营养评估报告时间段列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class MyReportAdapter extends NoticeContentManageAdapter {

    public MyReportAdapter(List<String> list, Context context) {
        super(context, list);
    }
}
