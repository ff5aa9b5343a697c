/*
 * Hands the tip strings to NoticeContentManageAdapter as they are, only giving the list its own
 * type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 测量结果提示列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class InspectTipAdapter extends NoticeContentManageAdapter {

    public InspectTipAdapter(Context context, List<String> tips) {
        super(context, tips);
    }
}
