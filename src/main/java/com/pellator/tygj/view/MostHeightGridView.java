/*
 * Measures the grid with an effectively unlimited height, so all rows are created and laid out at
 * once and the enclosing view does the scrolling; the width spec passes through unchanged.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 全部展开的GridView：放在ScrollView里时按所有行的高度测量，不再自己滚动。
 */
public class MostHeightGridView extends GridView {

    public MostHeightGridView(Context context) {
        super(context);
    }

    public MostHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as MostHeightListView: an AT_MOST spec of the largest size lets GridView add up all rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a spec hold the mode, so MAX_VALUE >> 2 is the largest size a spec
        // can store.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
