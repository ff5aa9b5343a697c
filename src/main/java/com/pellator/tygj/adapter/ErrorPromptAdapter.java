/*
 * Passes the message list to NoticeContentManageAdapter with the context from App.getApp(), adding
 * no behaviour of its own.
 */
package com.pellator.tygj.adapter;

import com.pellator.tygj.app.App;

import java.util.List;

/**
 * 错误提示列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class ErrorPromptAdapter extends NoticeContentManageAdapter {

    public ErrorPromptAdapter(List<String> list) {
        super(App.getApp(), list);
    }
}
