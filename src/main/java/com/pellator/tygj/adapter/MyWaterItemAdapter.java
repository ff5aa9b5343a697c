/*
 * Adds no behaviour: the constructor hands the context and string list straight to
 * NoticeContentManageAdapter, which draws every row.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 饮水标准提示列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class MyWaterItemAdapter extends NoticeContentManageAdapter {

    public MyWaterItemAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
