/*
 * Only forwards the context and list to NoticeContentManageAdapter; rows are rendered exactly as
 * that class renders them.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 检查选项回显列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class OptionsEchoAdapter extends NoticeContentManageAdapter {

    public OptionsEchoAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
