/*
 * Adds a timed scroll alongside ScrollView's own. smoothScrollBySlow starts a decelerating
 * Scroller from the current position. computeScroll, called on each draw, moves the view to the
 * scroller's current point and asks for another draw until the scroller finishes.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 可以指定时长慢速滚动的ScrollView（建档完成页、完成度页的列表随动画缓慢上移）。
 */
public class MyScrollView extends ScrollView {

    private Scroller scroller;

    public MyScrollView(Context context) {
        super(context);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // DecelerateInterpolator starts fast and slows toward the end of the duration.
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    /**
     * Scrolls by dx, dy pixels over duration ms. The end is clamped to the content by scrollTo.
     */
    public void smoothScrollBySlow(int dx, int dy, int duration) {
        // A new call restarts the scroller from the current position and replaces any scroll still
        // running.
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        postInvalidate();
    }

    /**
     * Same as smoothScrollBySlow, started after delay ms.
     */
    public void smoothScrollBySlowDelay(final int dx, final int dy, final int duration, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollBySlow(dx, dy, duration);
            }
        }, delay);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            // ScrollView runs its own fling and smooth-scroll handling only when this scroller is
            // idle.
            super.computeScroll();
        }
    }
}
