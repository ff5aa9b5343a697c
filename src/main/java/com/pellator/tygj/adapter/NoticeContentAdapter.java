/*
 * Adds no behaviour; content_list goes unchanged to NoticeContentManageAdapter, so rows look
 * exactly as that class draws them.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 预警通知内容列表（同 NoticeContentManageAdapter）
 */
public class NoticeContentAdapter extends NoticeContentManageAdapter {

    public NoticeContentAdapter(Context context, List<String> content_list) {
        super(context, content_list);
    }
}
