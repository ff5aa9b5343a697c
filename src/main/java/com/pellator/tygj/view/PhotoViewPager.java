/*
 * Wraps only the intercept step of ViewPager in a catch for IllegalArgumentException; everything
 * else is ViewPager's own handling.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的ViewPager。Pinch zoom inside a page can hand ViewPager a pointer index it no longer
 * tracks, which makes it throw; such a touch is dropped instead of crashing the screen.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the touch with the page's child, so the zoom gesture goes
            // on.
            return false;
        }
    }
}
