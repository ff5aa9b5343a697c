/*
 * Turns a ViewPager into a card stack. initStack raises how many neighbouring pages stay attached
 * and installs StackPageTransformer, which shrinks and shifts them behind the current page.
 * setNoScroll can lock the stack against swipes, so that only code changes the page.
 */
package com.pellator.tygj.view.CardStackViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 叠放的卡片（建档总结页的“标准”“总结”两张卡）：ViewPager的各页叠在一起，当前页在最前。
 * The front page must be drawn last, so drawing order is reversed by the transformer registration.
 */
public class FlippableStackView extends ViewPager {

    private boolean noScroll = false;

    public FlippableStackView(Context context) {
        super(context);
    }

    public FlippableStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps numberOfStacked pages behind the current one alive and stacks them.
     */
    public void initStack(int numberOfStacked, StackPageTransformer.Orientation orientation) {
        // ViewPager keeps this many pages attached on each side, so every card the transformer can
        // show behind is present.
        setOffscreenPageLimit(numberOfStacked + 1);
        // reverseDrawingOrder true: the pages after the current one are drawn first, under it.
        setPageTransformer(true, new StackPageTransformer(numberOfStacked, orientation));
    }

    /**
     * 为true时禁止手势翻页
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, super is never called, so ViewPager neither starts a drag nor sees
        // the gesture; setCurrentItem still turns pages.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
