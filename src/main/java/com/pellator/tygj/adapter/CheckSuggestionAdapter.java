/*
 * Reuses NoticeContentManageAdapter unchanged for a list of suggestion strings.
 */
package com.pellator.tygj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 建议检查项目列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class CheckSuggestionAdapter extends NoticeContentManageAdapter {

    public CheckSuggestionAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
