/*
 * Same rows as NoticeContentManageAdapter, but the context comes from App.getApp(), so it must be
 * built after App.onCreate has run.
 */
package com.pellator.tygj.adapter;

import com.pellator.tygj.app.App;

import java.util.List;

/**
 * 提醒原因列表（每行一条文字，同 NoticeContentManageAdapter）
 */
public class TreeRemindResonAdapter extends NoticeContentManageAdapter {

    public TreeRemindResonAdapter(List<String> list) {
        super(App.getApp(), list);
    }
}
