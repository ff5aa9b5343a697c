/*
 * Hands the period strings to NoticeContentManageAdapter unchanged, only giving the list its own
 * type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 评估历史的时间段列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class ItemAssessHistoryAdapter extends NoticeContentManageAdapter {

    public ItemAssessHistoryAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
