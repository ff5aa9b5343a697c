/*
 * Only measuring differs from DrawerLayout; the three constructors pass straight through.
 */
package com.pellator.tygj.view.mydrawerlayout;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 今日任务的抽屉：任务树在主层，点开任务时任务详情从右侧抽屉滑出。
 * DrawerLayout throws unless both measure specs are EXACTLY; in a weighted or scrolling parent they
 * are not, so the given sizes are taken as exact here.
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps each spec's size but forces the mode to EXACTLY. Under an UNSPECIFIED spec the
        // size may be 0, and the layout is then measured at that size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
