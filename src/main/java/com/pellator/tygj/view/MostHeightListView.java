/*
 * Makes a ListView report the full height of all its rows so that an outer scrolling container
 * does the scrolling. Only the height spec is replaced; the parent's width spec is kept.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开的ListView：放在ScrollView里时按所有行的高度测量，不再自己滚动。
 * The height is the sum of the rows plus dividers and padding, so every row is laid out.
 */
public class MostHeightListView extends ListView {

    public MostHeightListView(Context context) {
        super(context);
    }

    public MostHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An AT_MOST spec with the largest size a spec can carry makes ListView measure every row
     * instead of only those that fit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because a MeasureSpec keeps its mode in the top two bits; the
        // parent's own height limit is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
