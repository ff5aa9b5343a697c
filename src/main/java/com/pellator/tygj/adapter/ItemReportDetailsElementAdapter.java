/*
 * Hands the risk-factor names to NoticeContentManageAdapter unchanged, only giving the list its
 * own type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 风险因素列表（每格一个名称，同 NoticeContentManageAdapter）
 */
public class ItemReportDetailsElementAdapter extends NoticeContentManageAdapter {

    public ItemReportDetailsElementAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
