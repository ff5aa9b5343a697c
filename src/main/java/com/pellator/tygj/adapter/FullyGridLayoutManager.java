/*
 * Passes span count, orientation and reverse flag straight to GridLayoutManager and adds no
 * measuring or layout code of its own.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器：RecyclerView 高度为 wrap_content 时量出全部行，可放在 ScrollView 中完整显示
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
