/*
 * Hands the info strings to NoticeContentManageAdapter unchanged, only giving the list its own
 * type.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 建档后的信息列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class ItemAbfInfoAdapter extends NoticeContentManageAdapter {

    public ItemAbfInfoAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
